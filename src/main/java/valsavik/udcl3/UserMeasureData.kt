/*
 * Keeps an optional user id and reads the source's measure id map once, at construction.
 */
package valsavik.udcl3

import java.util.Optional

class UserMeasureData(private val userId: Optional<String>, measureIdDb: MeasureIdSource) : MeasureUserData {
    private val measureIds = measureIdDb.measureIds

}
