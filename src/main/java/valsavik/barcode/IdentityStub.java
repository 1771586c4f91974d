package valsavik.barcode;

/**
 * Final class whose only members override Object's equals and hashCode.
 */
public final class IdentityStub {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
