/*
 * Records each measure event by attaching the optional user binding through withUserAssociation
 * and passing the result to the writer. The write runs inside tryOrDisable, so a disk I/O failure
 * turns recording off.
 */
package valsavik.udcl2

import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureEventRecorder
import valsavik.skeleton.Binding
import valsavik.udcl3.withUserAssociation
import java.util.Optional

public class UdclProcessor(
    private val udclDbWriter: UdclWriter,
    private val user: Optional<Binding>
) : MeasureEventRecorder {

    override suspend fun record(measure: MeasureEvent) = tryOrDisable {
        udclDbWriter.write(measure.withUserAssociation(user))
    }
}
