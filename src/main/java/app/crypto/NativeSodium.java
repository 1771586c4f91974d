package app.crypto;

import com.goterl.lazysodium.Sodium;
import com.goterl.lazysodium.utils.LibraryLoader;

import java.util.Arrays;

/**
 * Constructing this binds the native methods, so create it before any Sodium call is made.
 */
public class NativeSodium extends Sodium {

    public NativeSodium() {
        // Uses the library name "sodium", for the system library when no bundled one fits.
        this("sodium");
        onRegistered();
    }

    public NativeSodium(String sodiumLibName) {
        // Both classes are registered because natives declared on the superclass are not bound by
        // registering the subclass alone. lazysodium's loader prefers the libsodium it bundles for
        // this platform.
        new LibraryLoader(Arrays.asList(Sodium.class, NativeSodium.class))
                .loadLibrary(LibraryLoader.Mode.PREFER_BUNDLED, sodiumLibName);
        onRegistered();
    }
}
