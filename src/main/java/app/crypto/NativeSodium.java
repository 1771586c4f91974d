package app.crypto;

import com.goterl.lazysodium.Sodium;
import com.sun.jna.Native;

/**
 * Constructing this binds the native methods, so create it before any Sodium call is made.
 */
public class NativeSodium extends Sodium {

    public NativeSodium() {
        // Uses the library name "sodium", which JNA resolves per platform.
        this("sodium");
        a();
    }

    public NativeSodium(String sodiumLibName) {
        // Both classes are registered because natives declared on the superclass are not bound by
        // registering the subclass alone.
        Native.register(Sodium.class, sodiumLibName);
        Native.register(NativeSodium.class, sodiumLibName);
        a();
    }
}
