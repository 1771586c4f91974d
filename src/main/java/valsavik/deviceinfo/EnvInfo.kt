/*
 * Read-only string properties describing the app build, operating system, device and locale.
 */
package valsavik.deviceinfo

interface EnvInfo {

    val appName: String

    val osVersion: String

    val buildNumber: String

    val appVersion: String

    val deviceId: String

    val deviceModel: String

    val sysModel: String

    val sysVersion: String

    val locale: String

}
