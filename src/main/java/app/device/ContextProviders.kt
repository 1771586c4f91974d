/*
 * Derives the Looper, Resources, Configuration, AccountManager and ContextHolder from one Context,
 * each fresh on every call with no caching.
 */
package app.device

import android.accounts.AccountManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Looper

/**
 * Provides objects derived from the application context
 */
object ContextProviders {

    @JvmStatic
    fun getMainLooper(appContext: Context): Looper = appContext.mainLooper

    @JvmStatic
    fun getResources(appContext: Context): Resources = appContext.resources

    /**
     * Read through resources, so it reflects the configuration current at call time.
     */
    @JvmStatic
    fun getConfiguration(appContext: Context): Configuration = appContext.resources.configuration

    @JvmStatic
    fun getAccountManager(appContext: Context): AccountManager = AccountManager.get(appContext)

    /**
     * The holder keeps context.applicationContext, not the Context passed here.
     */
    @JvmStatic
    fun getContextHolder(appContext: Context): ContextHolder = ApplicationContextHolder.create(appContext)
}
