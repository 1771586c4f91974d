package valsavik.barcode;

/**
 * Has no fields. Only equals and hashCode are declared.
 */
public final class ResultEventData {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
