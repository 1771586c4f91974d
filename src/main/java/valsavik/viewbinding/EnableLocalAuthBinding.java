/*
 * Binds the enable-local-auth screen, storing the root CoordinatorLayout twice, as root and as
 * container. inflate inflates LayoutIds.fragment_enable_local_auth and delegates to bind. bind
 * looks up five children in order and casts the root between the second and third lookups. It
 * throws a NullPointerException with the resource name of the first missing view.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnableLocalAuthBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Read from ViewIds.continueButton; likewise description comes from
     * ViewIds.descriptionTextView and title from ViewIds.titleTextView, so these field names
     * differ from their ids.
     */
    public final Button enableButton;
    public final TextView description;
    /**
     * When built by bind this is the same object as root, so changes through either field affect
     * the same view.
     */
    public final CoordinatorLayout container;
    public final ImageView image;
    public final FrameLayout primaryImage;
    public final TextView title;

    public EnableLocalAuthBinding(CoordinatorLayout root, Button enableButton, TextView description, CoordinatorLayout container, ImageView image, FrameLayout primaryImage, TextView title) {
        this.root = root;
        this.enableButton = enableButton;
        this.description = description;
        this.container = container;
        this.image = image;
        this.primaryImage = primaryImage;
        this.title = title;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, adds the view to parent only when attachToParent is true (parent must
     * then be non-null), and binds it.
     */
    public static EnableLocalAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_enable_local_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnableLocalAuthBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.continueButton;
            Button enableButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (enableButton != null) {
                id = ViewIds.descriptionTextView;
                TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    // The root view doubles as the container.
                    CoordinatorLayout container = (CoordinatorLayout) rootView;
                    // Because rootView was cast just above, a root that is not a CoordinatorLayout
                    // throws ClassCastException before this lookup and the two after it run.
                    id = ViewIds.image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = ViewIds.primaryImage;
                        FrameLayout primaryImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (primaryImage != null) {
                            id = ViewIds.titleTextView;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // container fills both the root and container parameters, which is
                                // why the two fields hold one view.
                                return new EnableLocalAuthBinding(container, enableButton, description, container, image, primaryImage, title);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the button and description are found but image is not, id is ViewIds.image,
        // and primaryImage and title are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
