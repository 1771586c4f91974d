/*
 * Lets a type expose a RootProvider as a read-only property.
 */
package app.di

interface RootProviderHolder {
    val rootProvider: RootProvider
}
