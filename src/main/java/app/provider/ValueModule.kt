/*
 * Provides RxJava's shared I/O scheduler, a growing thread pool for blocking work.
 */
package app.provider

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class ValueModule {
    fun provideValue(): Scheduler = Schedulers.io()
}
