/*
 * Subclass of MapBackedValues that passes its Map straight to the parent.
 */
package valsavik.barcode;

import java.util.Map;

public class ValueMap extends MapBackedValues {
    public ValueMap(Map map) {
        super(map);
    }
}
