package valsavik.preview;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Rational;
import android.util.Size;

import androidx.camera.view.b;

import valsavik.camera.AspectRatioBase;
import valsavik.threading.ThreadChecks;

/**
 * Keeps a crop rectangle and derives a transform matrix from it and a view size; setCropRect must
 * come first, or updateTransform leaves the matrix null.
 */
public class ViewPortTransform extends AspectRatioBase {
    public static final PointF FOCUS_POINT = new PointF(2.0f, 2.0f);
    public Rect cropRect = null;
    public final b previewTransformer;
    public Matrix transformMatrix;

    public ViewPortTransform(b transformer) {
        this.previewTransformer = transformer;
    }

    public void setCropRect(Rect rect) {
        // The aspect ratio is set before the lock is taken; a 640x480 rect gives a ratio of 640
        // over 480.
        setAspectRatio(new Rational(rect.width(), rect.height()));
        synchronized (this) {
            this.cropRect = rect;
        }
    }

    public void updateTransform(Size size, int rotation) {
        ThreadChecks.verify();
        synchronized (this) {
            // A zero width or height, or no crop rect yet, clears the matrix; only otherwise is it
            // computed from size, rotation and crop rect.
            if (size.getWidth() == 0 || size.getHeight() == 0) {
                this.transformMatrix = null;
            } else if (this.cropRect != null) {
                this.transformMatrix = this.previewTransformer.c(size, rotation, this.cropRect);
            } else {
                this.transformMatrix = null;
            }
        }
    }
}
