/*
 * Contract for saving one measure event. Because write is a suspend function, implementations may
 * suspend while they save.
 */
package valsavik.udcl2

import valsavik.measure.MeasureEvent

public interface UdclWriter {
    public suspend fun write(measure: MeasureEvent)
}
