package valsavik.pap

import valsavik.logger.AnalyticsLogger

// Interface for accessing PAP logger
interface PapLoggerProvider {
    /**
     * Returns the logger that PAP events are sent to.
     */
    fun getPapLogger(): AnalyticsLogger
}
