/*
 * Contract for one setup step that turns crash reporting on.
 */
package valsavik.crashreporting

interface CrashReportingSetup {
    fun setUp()
}
