package valsavik.network2

object UserEventFilteringLogger : valsavik.Mf.a.b {
    override fun a(message: String) {
        // User event lines are not forwarded to the log
        if (message.startsWith("log_user_event ")) {
            return
        }

        valsavik.Wf.d.a.b(message)
    }
}
