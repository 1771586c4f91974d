package app.di

/**
 * Made by WorkerFactory; holds no state.
 */
class Worker2
