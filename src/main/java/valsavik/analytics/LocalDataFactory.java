package valsavik.analytics;

import valsavik.measure.MeasureMarker;

public final class LocalDataFactory implements valsavik.rb.e<UdclPredefinedEventLogger> {
    public final valsavik.rb.i<MeasureMarker> localSource;

    public LocalDataFactory(valsavik.rb.i<MeasureMarker> provider) {
        this.localSource = provider;
    }

    @Override
    public UdclPredefinedEventLogger get() {
        // Reads the MeasureMarker provider on every call and returns a new
        // UdclPredefinedEventLogger each time.
        return newInstance(this.localSource.get());
    }

    public static LocalDataFactory create(valsavik.rb.i<MeasureMarker> provider) {
        return new LocalDataFactory(provider);
    }

    public static UdclPredefinedEventLogger newInstance(MeasureMarker measureMarker) {
        return new UdclPredefinedEventLogger(measureMarker);
    }
}
