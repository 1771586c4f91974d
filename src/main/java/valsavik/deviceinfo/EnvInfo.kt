package valsavik.deviceinfo

/**
 * Every value is a non-null string.
 */
interface EnvInfo {

    fun getAppName(): String

    fun getOsVersion(): String

    fun getBuildNumber(): String

    fun getAppVersion(): String

    fun getDeviceId(): String

}
