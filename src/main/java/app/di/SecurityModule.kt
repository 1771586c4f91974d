/*
 * Provides two private SharedPreferences files wrapped as SecurePreferences, the native libsodium
 * binding and a Tracker. The two files have different names, so their keys never collide.
 */
package app.di

import android.content.Context
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import valsavik.keyset.PreferencesWrapper
import valsavik.keyset.SecurePreferences
import valsavik.tracking.Tracker

/**
 * The app's two preference stores: the normal one and the one that holds the encrypted values.
 */
class SecurityModule {
    fun securePreferences(context: Context): SecurePreferences =
        PreferencesWrapper(context.getSharedPreferences("passwords_preferences", Context.MODE_PRIVATE))

    fun secondarySecurePreferences(context: Context): SecurePreferences =
        PreferencesWrapper(context.getSharedPreferences("passwords_encrypted_preferences", Context.MODE_PRIVATE))

    /**
     * PREFER_BUNDLED loads the sodium library shipped with the app before trying a system copy.
     */
    fun nativeSodium(): SodiumJava = SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)

    fun tracker(context: Context): Tracker = Tracker(context)
}
