/*
 * Root scope type plus a factory that creates it.
 */
package app.di

interface RootScope : RootProvider {
    interface RootScopeFactory {
        fun create(): RootScope
    }
}
