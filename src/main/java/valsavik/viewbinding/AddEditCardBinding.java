/*
 * Holds typed references to the views of the add/edit card screen, built either by inflate, which
 * inflates LayoutIds.fragment_add_edit_card and then delegates, or by bind on an existing view
 * tree. bind looks up nineteen required child views in a fixed order and casts each to its widget
 * type. It stops at the first view it cannot find and throws with that view's resource name. It
 * calls the constructor only when every lookup succeeds, so a binding returned from bind never
 * holds a null field, and its public final fields never change afterwards.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CardholderNameEditText;
import com.braintreepayments.cardform.view.ExpirationDateEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

import io.valt.valtandroid.shared.ui.StandardToolbar;

/**
 * Implements the AndroidX ViewBinding contract; its single method, getRoot, is narrowed below to
 * return CoordinatorLayout.
 */
public final class AddEditCardBinding implements ViewBinding {
    /**
     * The layout's top view, obtained in bind by casting rootView itself, so the layout root must
     * be a CoordinatorLayout or bind throws ClassCastException.
     */
    public final CoordinatorLayout root;
    /**
     * Expiration input from the Braintree cardform library; bind casts whatever view has
     * ViewIds.card_expiration to this type, so that id must name such a widget.
     */
    public final ExpirationDateEditText cardExpiration;
    public final CardEditText cardNumber;
    public final TextView cardNumberErrorMsg;
    public final TextView cardNumberLabel;
    public final Button deleteButton;
    public final TextView expirationNumberErrorMsg;
    public final EditText itemCardName;
    public final TextView itemCardNameLabel;
    public final TextView itemExpirationDateLabel;
    public final CardholderNameEditText itemNameOnCard;
    /**
     * Read from ViewIds.item_name_on_card_label, so this field name drops the item prefix that its
     * id carries.
     */
    public final TextView nameOnCardLabel;
    public final EditText itemNotes;
    public final TextView itemNotesLabel;
    public final ProgressBar progressBar;
    public final NestedScrollView scrollView;
    public final RecyclerView shareMembers;
    public final LinearLayout sharingBetaLayout;
    public final TextView sharingLabel;
    /**
     * Looked up last in bind, so if every other view is present and this one is missing, the
     * exception names ViewIds.toolbar.
     */
    public final StandardToolbar toolbar;

    /**
     * Stores each argument without checking it; bind calls this only after every lookup is
     * non-null, so nulls can reach these fields only through a direct call. Many parameters share
     * the type TextView, so a swapped argument in the call from bind would still compile; the
     * argument order there must match this parameter order.
     */
    public AddEditCardBinding(CoordinatorLayout root, ExpirationDateEditText cardExpiration, CardEditText cardNumber, TextView cardNumberErrorMsg, TextView cardNumberLabel, Button deleteButton, TextView expirationNumberErrorMsg, EditText itemCardName, TextView itemCardNameLabel, TextView itemExpirationDateLabel, CardholderNameEditText itemNameOnCard, TextView nameOnCardLabel, EditText itemNotes, TextView itemNotesLabel, ProgressBar progressBar, NestedScrollView scrollView, RecyclerView shareMembers, LinearLayout sharingBetaLayout, TextView sharingLabel, StandardToolbar toolbar) {
        this.root = root;
        this.cardExpiration = cardExpiration;
        this.cardNumber = cardNumber;
        this.cardNumberErrorMsg = cardNumberErrorMsg;
        this.cardNumberLabel = cardNumberLabel;
        this.deleteButton = deleteButton;
        this.expirationNumberErrorMsg = expirationNumberErrorMsg;
        this.itemCardName = itemCardName;
        this.itemCardNameLabel = itemCardNameLabel;
        this.itemExpirationDateLabel = itemExpirationDateLabel;
        this.itemNameOnCard = itemNameOnCard;
        this.nameOnCardLabel = nameOnCardLabel;
        this.itemNotes = itemNotes;
        this.itemNotesLabel = itemNotesLabel;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.shareMembers = shareMembers;
        this.sharingBetaLayout = sharingBetaLayout;
        this.sharingLabel = sharingLabel;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same CoordinatorLayout that bind cast from rootView; the narrowed return type
     * spares callers a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, adds the view to parent only when attachToParent is true, and
     * runs bind on the new view either way. When attachToParent is true, parent must be non-null,
     * since addView is called on it.
     */
    public static AddEditCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while still
        // returning the layout's own root view rather than parent.
        View root = inflater.inflate(LayoutIds.fragment_add_edit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required view under rootView with ViewBindings.findChildViewById, which returns
     * null when no view with that id is found. The lookups are nested null checks inside the
     * missingId block; a failed check skips every later lookup and falls out of the block to the
     * throw.
     */
    public static AddEditCardBinding bind(View rootView) {
        // Declared outside the block and set just before each lookup, so at the throw it still
        // holds the id of the first view that was not found.
        int id;
        missingId: {
            id = ViewIds.card_expiration;
            // Each cast assumes the view with that id has this class; a view that is present but
            // of another class raises ClassCastException here instead of the missing-view
            // NullPointerException.
            ExpirationDateEditText cardExpiration = (ExpirationDateEditText) ViewBindings.findChildViewById(rootView, id);
            if (cardExpiration != null) {
                id = ViewIds.card_number;
                CardEditText cardNumber = (CardEditText) ViewBindings.findChildViewById(rootView, id);
                if (cardNumber != null) {
                    id = ViewIds.card_number_error_msg;
                    TextView cardNumberErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (cardNumberErrorMsg != null) {
                        id = ViewIds.card_number_label;
                        TextView cardNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (cardNumberLabel != null) {
                            id = ViewIds.delete_button;
                            Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (deleteButton != null) {
                                id = ViewIds.expiration_number_error_msg;
                                TextView expirationNumberErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (expirationNumberErrorMsg != null) {
                                    id = ViewIds.item_card_name;
                                    EditText itemCardName = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (itemCardName != null) {
                                        id = ViewIds.item_card_name_label;
                                        TextView itemCardNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (itemCardNameLabel != null) {
                                            id = ViewIds.item_expiration_date_label;
                                            TextView itemExpirationDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemExpirationDateLabel != null) {
                                                id = ViewIds.item_name_on_card;
                                                CardholderNameEditText itemNameOnCard = (CardholderNameEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (itemNameOnCard != null) {
                                                    id = ViewIds.item_name_on_card_label;
                                                    TextView nameOnCardLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nameOnCardLabel != null) {
                                                        id = ViewIds.item_notes;
                                                        EditText itemNotes = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (itemNotes != null) {
                                                            id = ViewIds.item_notes_label;
                                                            TextView itemNotesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemNotesLabel != null) {
                                                                id = ViewIds.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = ViewIds.scrollView;
                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (scrollView != null) {
                                                                        id = ViewIds.share_members;
                                                                        RecyclerView shareMembers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (shareMembers != null) {
                                                                            id = ViewIds.sharing_beta_layout;
                                                                            LinearLayout sharingBetaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (sharingBetaLayout != null) {
                                                                                id = ViewIds.sharing_label;
                                                                                TextView sharingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (sharingLabel != null) {
                                                                                    id = ViewIds.toolbar;
                                                                                    StandardToolbar toolbar = (StandardToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (toolbar != null) {
                                                                                        // Reached only after all nineteen lookups succeed;
                                                                                        // rootView is cast to CoordinatorLayout only here,
                                                                                        // so a wrong root type is reported only when every
                                                                                        // child is present.
                                                                                        return new AddEditCardBinding((CoordinatorLayout) rootView, cardExpiration, cardNumber, cardNumberErrorMsg, cardNumberLabel, deleteButton, expirationNumberErrorMsg, itemCardName, itemCardNameLabel, itemExpirationDateLabel, itemNameOnCard, nameOnCardLabel, itemNotes, itemNotesLabel, progressBar, scrollView, shareMembers, sharingBetaLayout, sharingLabel, toolbar);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if card_expiration and card_number are found but card_number_error_msg is not,
        // id was last set to ViewIds.card_number_error_msg, and the message appends that id's full
        // name from getResourceName. Only the first missing view is named, even when later ones
        // are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
