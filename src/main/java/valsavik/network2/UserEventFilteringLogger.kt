package valsavik.network2

object UserEventFilteringLogger : okhttp3.logging.HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // User event lines are not forwarded to the log
        if (message.startsWith("log_user_event ")) {
            return
        }

        timber.log.Timber.d(message)
    }
}
