package valsavik.featuregate;

// Marker type for the builder's delegating constructor.
public final class FileCacheModule {
}
