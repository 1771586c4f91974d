/*
 * Wraps the QR scanner screen, a FrameLayout root holding a CameraX PreviewView. inflate builds
 * LayoutIds.fragment_qr_scanner and calls bind, which requires a child with ViewIds.preview_view
 * and throws NullPointerException naming that id when it is absent.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class QrScannerBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so frameLayout and rootView refer to
   * the same view.
   */
  public final FrameLayout frameLayout;

  public final PreviewView previewView;

  public QrScannerBinding(FrameLayout rootView, FrameLayout frameLayout,
      PreviewView previewView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.previewView = previewView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static QrScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrScannerBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the preview view is present.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      PreviewView previewView =
          (PreviewView) ViewBindings.findChildViewById(rootView, ViewIds.preview_view);
      if (previewView == null) {
        id = ViewIds.preview_view;
        break missingId;
      }

      return new QrScannerBinding((FrameLayout) rootView, frameLayout, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
