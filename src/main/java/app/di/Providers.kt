/*
 * Global holders for the root and app scope providers; reading either before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.di

import valsavik.di2.AppScopeProvider

lateinit var rootProvider: RootProvider
lateinit var appScopeProvider: AppScopeProvider
