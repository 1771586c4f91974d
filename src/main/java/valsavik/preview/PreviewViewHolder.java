package valsavik.preview;

import androidx.camera.view.PreviewView;

import valsavik.surface.SurfaceHost;

/**
 * Holds a PreviewView and implements SurfaceHost.Listener, adding no listener methods of its own.
 */
public final class PreviewViewHolder implements SurfaceHost.Listener {
    public final PreviewView view;

    public PreviewViewHolder(PreviewView view) {
        this.view = view;
    }
}
