/*
 * Binds the views of the inventory_item_action_sheet layout to typed fields, so callers can use
 * them without their own id lookups. inflate builds the tree from that layout and passes its root
 * to bind. bind finds fourteen required children by id under a LinearLayout root and hands them to
 * the constructor. Beyond these references the binding keeps no state, and bind throws rather than
 * return a binding with any view missing.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class InventoryItemActionSheetBinding implements ViewBinding {
    /**
     * The same object bind received; getRoot returns it.
     */
    public final LinearLayout root;

    public final TextView autofill;

    public final AvatarView avatarView;

    public final TextView copyExpiration;

    public final TextView copyPassword;

    public final TextView copyUsername;

    public final TextView deleteItem;

    public final TextView editItem;

    public final TextView itemDetailsText;

    public final ConstraintLayout itemLayout;

    public final TextView itemNameText;

    public final TextView resendInvitation;

    public final TextView revokeAccess;

    public final TextView shareItem;

    public final TextView viewItem;

    /**
     * Stores the references without null or type checks; only bind guarantees that all of them are
     * present.
     */
    public InventoryItemActionSheetBinding(LinearLayout root, TextView autofill,
            AvatarView avatarView, TextView copyExpiration, TextView copyPassword,
            TextView copyUsername, TextView deleteItem, TextView editItem,
            TextView itemDetailsText, ConstraintLayout itemLayout, TextView itemNameText,
            TextView resendInvitation, TextView revokeAccess, TextView shareItem,
            TextView viewItem) {
        this.root = root;
        this.autofill = autofill;
        this.avatarView = avatarView;
        this.copyExpiration = copyExpiration;
        this.copyPassword = copyPassword;
        this.copyUsername = copyUsername;
        this.deleteItem = deleteItem;
        this.editItem = editItem;
        this.itemDetailsText = itemDetailsText;
        this.itemLayout = itemLayout;
        this.itemNameText = itemNameText;
        this.resendInvitation = resendInvitation;
        this.revokeAccess = revokeAccess;
        this.shareItem = shareItem;
        this.viewItem = viewItem;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Views are checked in field order, so if both autofill and view_item are absent, the
     * exception names autofill. A view found under its id but of another class throws
     * ClassCastException at its assignment, because the generic lookup result is cast to the
     * declared type.
     */
    public static InventoryItemActionSheetBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.autofill;
            // Searches the descendants of rootView and gives null when none of them carries the
            // id.
            TextView autofill = ViewBindings.findChildViewById(rootView, id);
            if (autofill == null) {
                break missingId;
            }

            id = ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.copy_expiration;
            TextView copyExpiration = ViewBindings.findChildViewById(rootView, id);
            if (copyExpiration == null) {
                break missingId;
            }

            id = ViewIds.copy_password;
            TextView copyPassword = ViewBindings.findChildViewById(rootView, id);
            if (copyPassword == null) {
                break missingId;
            }

            id = ViewIds.copy_username;
            TextView copyUsername = ViewBindings.findChildViewById(rootView, id);
            if (copyUsername == null) {
                break missingId;
            }

            id = ViewIds.delete_item;
            TextView deleteItem = ViewBindings.findChildViewById(rootView, id);
            if (deleteItem == null) {
                break missingId;
            }

            id = ViewIds.edit_item;
            TextView editItem = ViewBindings.findChildViewById(rootView, id);
            if (editItem == null) {
                break missingId;
            }

            // The item_details id fills itemDetailsText, and item_name below fills itemNameText,
            // so field names and ids differ here.
            id = ViewIds.item_details;
            TextView itemDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsText == null) {
                break missingId;
            }

            id = ViewIds.item_layout;
            // Lookups search the whole subtree, so views nested inside this ConstraintLayout are
            // still found from rootView.
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = ViewIds.item_name;
            TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
            if (itemNameText == null) {
                break missingId;
            }

            id = ViewIds.resend_invitation;
            TextView resendInvitation = ViewBindings.findChildViewById(rootView, id);
            if (resendInvitation == null) {
                break missingId;
            }

            id = ViewIds.revoke_access;
            TextView revokeAccess = ViewBindings.findChildViewById(rootView, id);
            if (revokeAccess == null) {
                break missingId;
            }

            id = ViewIds.share_item;
            TextView shareItem = ViewBindings.findChildViewById(rootView, id);
            if (shareItem == null) {
                break missingId;
            }

            id = ViewIds.view_item;
            TextView viewItem = ViewBindings.findChildViewById(rootView, id);
            if (viewItem == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, and it fails with
            // ClassCastException only after every child was found.
            return new InventoryItemActionSheetBinding((LinearLayout) rootView, autofill,
                avatarView, copyExpiration, copyPassword, copyUsername, deleteItem,
                editItem, itemDetailsText, itemLayout, itemNameText, resendInvitation,
                revokeAccess, shareItem, viewItem);
        }
        // Reached only by a break; getResourceName turns the int id into a package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InventoryItemActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs,
        // rather than parent; parent only supplies layout parameters.
        View root = inflater.inflate(LayoutIds.inventory_item_action_sheet, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // The view is attached before bind runs, so a bind failure leaves it already in parent.
        return bind(root);
    }
}
