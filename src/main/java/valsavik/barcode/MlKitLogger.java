/*
 * Sends each scan result through one of two transports, chosen by the mode of the shared
 * OptionsResult. Both transports are built in the constructor around supplier objects. encodeEvent
 * turns a ScanRequestBuilder's bytes into the value that onResult hands to the chosen transport.
 */
package valsavik.barcode;

import android.content.Context;

public final class MlKitLogger implements ResultCallback {
    public valsavik.ta.b jsonTransport;
    public final valsavik.ta.b protoTransport;
    public final OptionsResult eventContext;

    public MlKitLogger(Context context, OptionsResult optionsResult) {
        this.eventContext = optionsResult;
        valsavik.o8.a destination = valsavik.o8.a.g;
        valsavik.q8.t.f(context);
        valsavik.n8.i transportFactory = valsavik.q8.t.c().g(destination);
        // jsonTransport is assigned only when destination.a() contains the value that
        // valsavik.n8.c.b returns for "json"; otherwise it stays null.
        if (destination.a().contains(valsavik.n8.c.b("json"))) {
            this.jsonTransport = new valsavik.ia.t<>(new JsonTransportSupplier(transportFactory));
        }
        this.protoTransport = new valsavik.ia.t<>(new ProtoTransportSupplier(transportFactory));
    }

    public static valsavik.n8.d encodeEvent(OptionsResult optionsResult, ScanRequestBuilder scanRequestBuilder) {
        int mode = optionsResult.getMode();
        // The same bytes, read with the options' mode and false, go through valsavik.n8.d.e when
        // the version is non-zero and through valsavik.n8.d.g when it is 0.
        if (scanRequestBuilder.getVersion() != 0) {
            return valsavik.n8.d.e(scanRequestBuilder.readBytes(mode, false));
        }
        return valsavik.n8.d.g(scanRequestBuilder.readBytes(mode, false));
    }

    @Override
    public final void onResult(ScanRequestBuilder scanRequestBuilder) {
        // Mode 0 uses the JSON transport and drops the event when that transport was never
        // created. Every other mode uses the proto transport, which always exists.
        if (this.eventContext.getMode() == 0) {
            valsavik.ta.b transport = this.jsonTransport;
            if (transport != null) {
                ((valsavik.n8.h) transport.get()).a(encodeEvent(this.eventContext, scanRequestBuilder));
            }
            return;
        }
        ((valsavik.n8.h) this.protoTransport.get()).a(encodeEvent(this.eventContext, scanRequestBuilder));
    }
}
