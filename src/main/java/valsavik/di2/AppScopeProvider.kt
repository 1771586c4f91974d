package valsavik.di2

/**
 * Holds the app-wide scope of the skeleton graph (app/di2).
 */
interface AppScopeProvider
