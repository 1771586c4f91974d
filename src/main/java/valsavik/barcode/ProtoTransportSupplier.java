/*
 * Each get call builds a new transport from the stored factory, named "FIREBASE_ML_SDK", carrying
 * byte[] payloads with the "proto" encoding and a fresh ProtoEventTransformer.
 */
package valsavik.barcode;

public final class ProtoTransportSupplier implements valsavik.ta.b {
    public final valsavik.n8.i transport;

    public ProtoTransportSupplier(valsavik.n8.i transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        valsavik.n8.c encoding = valsavik.n8.c.b("proto");
        ProtoEventTransformer transformer = new ProtoEventTransformer();
        return this.transport.a("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
