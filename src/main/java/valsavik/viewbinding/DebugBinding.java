/*
 * Binds the debug screen, a CoordinatorLayout whose thirteen child rows are all SettingsPreference
 * views. inflate inflates LayoutIds.fragment_debug and delegates to bind. bind looks the rows up
 * one by one in field order and builds the binding only if every row is found. The first absent
 * row ends the search and its resource name goes into a NullPointerException, so later rows are
 * never checked.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

import io.valt.valtandroid.settings.SettingsPreference;

public final class DebugBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final SettingsPreference addItemsRow;
    public final SettingsPreference addPendingShare;
    public final SettingsPreference annotateTestRow;
    /**
     * This field and createSharedItemsRecipient are read from snake_case ids
     * (create_shared_items_owner, create_shared_items_recipient), while the other rows use ids
     * spelled like their fields.
     */
    public final SettingsPreference createSharedItemsOwner;
    public final SettingsPreference createSharedItemsRecipient;
    public final SettingsPreference materialDesignRow;
    public final SettingsPreference oneTimePasswordTestRow;
    public final SettingsPreference preV220Row;
    public final SettingsPreference resetAutofillBanner;
    public final SettingsPreference resetOnboarding;
    public final SettingsPreference resetUnverifiedDisclaimer;
    public final SettingsPreference revokeEligibility;
    public final SettingsPreference scanQRCodeRow;

    /**
     * Assigns without checks. All thirteen row parameters share one type, so the compiler cannot
     * catch two rows swapped by position; the call in bind must keep this exact order.
     */
    public DebugBinding(CoordinatorLayout root, SettingsPreference addItemsRow, SettingsPreference addPendingShare, SettingsPreference annotateTestRow, SettingsPreference createSharedItemsOwner, SettingsPreference createSharedItemsRecipient, SettingsPreference materialDesignRow, SettingsPreference oneTimePasswordTestRow, SettingsPreference preV220Row, SettingsPreference resetAutofillBanner, SettingsPreference resetOnboarding, SettingsPreference resetUnverifiedDisclaimer, SettingsPreference revokeEligibility, SettingsPreference scanQRCodeRow) {
        this.root = root;
        this.addItemsRow = addItemsRow;
        this.addPendingShare = addPendingShare;
        this.annotateTestRow = annotateTestRow;
        this.createSharedItemsOwner = createSharedItemsOwner;
        this.createSharedItemsRecipient = createSharedItemsRecipient;
        this.materialDesignRow = materialDesignRow;
        this.oneTimePasswordTestRow = oneTimePasswordTestRow;
        this.preV220Row = preV220Row;
        this.resetAutofillBanner = resetAutofillBanner;
        this.resetOnboarding = resetOnboarding;
        this.resetUnverifiedDisclaimer = resetUnverifiedDisclaimer;
        this.revokeEligibility = revokeEligibility;
        this.scanQRCodeRow = scanQRCodeRow;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, which
     * requires a non-null parent, then binds the result in both cases.
     */
    public static DebugBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater use parent for layout params while returning
        // the layout's own root.
        View root = inflater.inflate(LayoutIds.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each row is fetched with ViewBindings.findChildViewById, which returns null when no view has
     * the id; a null ends the nested checks and drops control out of the missingId block to the
     * throw.
     */
    public static DebugBinding bind(View rootView) {
        // Set before every lookup, so after a failed check it still names the row that was not
        // found.
        int id;
        missingId: {
            id = ViewIds.addItemsRow;
            // Every lookup casts to SettingsPreference; a view that has the id but another class
            // throws ClassCastException rather than the missing-view error.
            SettingsPreference addItemsRow = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
            if (addItemsRow != null) {
                id = ViewIds.addPendingShare;
                SettingsPreference addPendingShare = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                if (addPendingShare != null) {
                    id = ViewIds.annotateTestRow;
                    SettingsPreference annotateTestRow = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                    if (annotateTestRow != null) {
                        id = ViewIds.create_shared_items_owner;
                        SettingsPreference createSharedItemsOwner = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                        if (createSharedItemsOwner != null) {
                            id = ViewIds.create_shared_items_recipient;
                            SettingsPreference createSharedItemsRecipient = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                            if (createSharedItemsRecipient != null) {
                                id = ViewIds.materialDesignRow;
                                SettingsPreference materialDesignRow = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                if (materialDesignRow != null) {
                                    id = ViewIds.oneTimePasswordTestRow;
                                    SettingsPreference oneTimePasswordTestRow = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                    if (oneTimePasswordTestRow != null) {
                                        id = ViewIds.preV220Row;
                                        SettingsPreference preV220Row = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                        if (preV220Row != null) {
                                            id = ViewIds.resetAutofillBanner;
                                            SettingsPreference resetAutofillBanner = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                            if (resetAutofillBanner != null) {
                                                id = ViewIds.resetOnboarding;
                                                SettingsPreference resetOnboarding = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                                if (resetOnboarding != null) {
                                                    id = ViewIds.resetUnverifiedDisclaimer;
                                                    SettingsPreference resetUnverifiedDisclaimer = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                                    if (resetUnverifiedDisclaimer != null) {
                                                        id = ViewIds.revokeEligibility;
                                                        SettingsPreference revokeEligibility = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                                        if (revokeEligibility != null) {
                                                            id = ViewIds.scanQRCodeRow;
                                                            SettingsPreference scanQRCodeRow = (SettingsPreference) ViewBindings.findChildViewById(rootView, id);
                                                            if (scanQRCodeRow != null) {
                                                                // Reached only when all thirteen rows were found;
                                                                // the root cast to CoordinatorLayout happens only at
                                                                // this point.
                                                                return new DebugBinding((CoordinatorLayout) rootView, addItemsRow, addPendingShare, annotateTestRow, createSharedItemsOwner, createSharedItemsRecipient, materialDesignRow, oneTimePasswordTestRow, preV220Row, resetAutofillBanner, resetOnboarding, resetUnverifiedDisclaimer, revokeEligibility, scanQRCodeRow);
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
        // Example: if resetOnboarding, the tenth lookup, is missing, the nine rows before it were
        // found, id equals ViewIds.resetOnboarding, and the last three rows are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
