package app.di

/**
 * Made by NavigatorFactory; holds no state.
 */
class Navigator
