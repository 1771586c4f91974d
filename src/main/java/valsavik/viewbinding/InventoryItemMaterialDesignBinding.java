/*
 * Binds the views of the inventory_item_material_design layout, whose root is a CoordinatorLayout,
 * to typed public fields. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up fifty-five required children by id, one after another, and hands them to the
 * constructor in the same order as the fields. Any missing child stops bind with an exception
 * naming its id, so bind never returns a binding with a null field. Apart from these references
 * the class keeps no state.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.common.avatar.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class InventoryItemMaterialDesignBinding implements ViewBinding {
    /**
     * The same object bind received, cast to CoordinatorLayout; getRoot returns it.
     */
    public final CoordinatorLayout root;

    public final LinearLayout addedContainer;

    public final TextView addedText;

    /**
     * Typed as the Material AppBarLayout, so the layout must use that class or a subclass at
     * app_bar_layout.
     */
    public final AppBarLayout appBarLayout;

    public final AvatarView avatarView;

    public final ImageView backNav;

    public final ImageView cardLogo;

    /**
     * Typed as plain View, so any widget under card_name_divider matches; the other divider fields
     * work the same way.
     */
    public final View cardNameDivider;

    public final ConstraintLayout cardNameGroup;

    public final TextView cardNameLabelText;

    public final TextView cardNameText;

    public final LinearLayout clientDeprecationBanner;

    public final TextView clientDeprecationDescription;

    /**
     * The only Button field; its id must resolve to a Button or subclass, or bind throws
     * ClassCastException at its lookup.
     */
    public final Button clientDeprecationUpdate;

    public final ImageView copyCardNameImage;

    public final ImageView copyExpirationDateImage;

    /**
     * An ImageButton, unlike the ImageView copy fields beside it. ImageButton extends ImageView,
     * so a plain ImageView at this id fails the cast, while an ImageButton would still satisfy the
     * ImageView fields.
     */
    public final ImageButton copyOneTimePasswordImage;

    public final ImageView copyPasswordImage;

    public final ImageView copyUsernameImage;

    public final LinearLayout createNewShare;

    public final TextView editedText;

    public final View expirationDivider;

    public final ConstraintLayout expirationGroup;

    public final TextView expirationLabelText;

    public final TextView expirationText;

    /**
     * Must be the Material FloatingActionButton class or a subclass of it.
     */
    public final FloatingActionButton fabEditButton;

    /**
     * Also an ImageButton, so the same cast rule as copyOneTimePasswordImage applies.
     */
    public final ImageButton launchSiteImage;

    public final ConstraintLayout loginDetailsCard;

    public final LinearLayout logoContainer;

    public final LinearLayout notesDetailsCard;

    public final TextView notesLabelText;

    public final TextView notesText;

    public final TextView oneTimePasswordLabelText;

    public final TextView oneTimePasswordText;

    public final ConstraintLayout otpDetailsCard;

    public final View otpDivider;

    public final ConstraintLayout passwordContainer;

    public final View passwordDivider;

    public final TextView passwordLabelText;

    public final TextView passwordStrength;

    public final LinearLayout passwordStrengthContainer;

    public final TextView passwordText;

    public final TextView sharedWithLabel;

    /**
     * bind only finds this RecyclerView and sets no adapter or layout manager, so callers
     * configure it before it shows rows.
     */
    public final RecyclerView sharingList;

    public final LinearLayout sharingDetailsCard;

    public final ImageView showPasswordImage;

    public final TextView siteLabelText;

    public final TextView siteNameText;

    public final TextView siteUrlText;

    public final TextView subtitleText;

    /**
     * The androidx appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar in the layout
     * fails the cast at its lookup.
     */
    public final Toolbar toolbarReal;

    public final ConstraintLayout usernameGrouping;

    public final TextView usernameLabelText;

    public final LinearLayout walletInfoContainer;

    public final ConstraintLayout websiteDetailsCard;

    public final View websiteDivider;

    /**
     * Assigns each argument to its same-named field without checks. Many parameters share a type,
     * TextView above all, so swapped arguments still compile but put views into the wrong fields;
     * bind's call must keep exactly this order.
     */
    public InventoryItemMaterialDesignBinding(CoordinatorLayout root, LinearLayout addedContainer,
            TextView addedText, AppBarLayout appBarLayout, AvatarView avatarView, ImageView backNav,
            ImageView cardLogo, View cardNameDivider, ConstraintLayout cardNameGroup,
            TextView cardNameLabelText, TextView cardNameText, LinearLayout clientDeprecationBanner,
            TextView clientDeprecationDescription, Button clientDeprecationUpdate,
            ImageView copyCardNameImage, ImageView copyExpirationDateImage,
            ImageButton copyOneTimePasswordImage, ImageView copyPasswordImage,
            ImageView copyUsernameImage, LinearLayout createNewShare, TextView editedText,
            View expirationDivider, ConstraintLayout expirationGroup, TextView expirationLabelText,
            TextView expirationText, FloatingActionButton fabEditButton,
            ImageButton launchSiteImage, ConstraintLayout loginDetailsCard,
            LinearLayout logoContainer, LinearLayout notesDetailsCard, TextView notesLabelText,
            TextView notesText, TextView oneTimePasswordLabelText, TextView oneTimePasswordText,
            ConstraintLayout otpDetailsCard, View otpDivider, ConstraintLayout passwordContainer,
            View passwordDivider, TextView passwordLabelText, TextView passwordStrength,
            LinearLayout passwordStrengthContainer, TextView passwordText, TextView sharedWithLabel,
            RecyclerView sharingList, LinearLayout sharingDetailsCard, ImageView showPasswordImage,
            TextView siteLabelText, TextView siteNameText, TextView siteUrlText,
            TextView subtitleText, Toolbar toolbarReal, ConstraintLayout usernameGrouping,
            TextView usernameLabelText, LinearLayout walletInfoContainer,
            ConstraintLayout websiteDetailsCard, View websiteDivider) {
        this.root = root;
        this.addedContainer = addedContainer;
        this.addedText = addedText;
        this.appBarLayout = appBarLayout;
        this.avatarView = avatarView;
        this.backNav = backNav;
        this.cardLogo = cardLogo;
        this.cardNameDivider = cardNameDivider;
        this.cardNameGroup = cardNameGroup;
        this.cardNameLabelText = cardNameLabelText;
        this.cardNameText = cardNameText;
        this.clientDeprecationBanner = clientDeprecationBanner;
        this.clientDeprecationDescription = clientDeprecationDescription;
        this.clientDeprecationUpdate = clientDeprecationUpdate;
        this.copyCardNameImage = copyCardNameImage;
        this.copyExpirationDateImage = copyExpirationDateImage;
        this.copyOneTimePasswordImage = copyOneTimePasswordImage;
        this.copyPasswordImage = copyPasswordImage;
        this.copyUsernameImage = copyUsernameImage;
        this.createNewShare = createNewShare;
        this.editedText = editedText;
        this.expirationDivider = expirationDivider;
        this.expirationGroup = expirationGroup;
        this.expirationLabelText = expirationLabelText;
        this.expirationText = expirationText;
        this.fabEditButton = fabEditButton;
        this.launchSiteImage = launchSiteImage;
        this.loginDetailsCard = loginDetailsCard;
        this.logoContainer = logoContainer;
        this.notesDetailsCard = notesDetailsCard;
        this.notesLabelText = notesLabelText;
        this.notesText = notesText;
        this.oneTimePasswordLabelText = oneTimePasswordLabelText;
        this.oneTimePasswordText = oneTimePasswordText;
        this.otpDetailsCard = otpDetailsCard;
        this.otpDivider = otpDivider;
        this.passwordContainer = passwordContainer;
        this.passwordDivider = passwordDivider;
        this.passwordLabelText = passwordLabelText;
        this.passwordStrength = passwordStrength;
        this.passwordStrengthContainer = passwordStrengthContainer;
        this.passwordText = passwordText;
        this.sharedWithLabel = sharedWithLabel;
        this.sharingList = sharingList;
        this.sharingDetailsCard = sharingDetailsCard;
        this.showPasswordImage = showPasswordImage;
        this.siteLabelText = siteLabelText;
        this.siteNameText = siteNameText;
        this.siteUrlText = siteUrlText;
        this.subtitleText = subtitleText;
        this.toolbarReal = toolbarReal;
        this.usernameGrouping = usernameGrouping;
        this.usernameLabelText = usernameLabelText;
        this.walletInfoContainer = walletInfoContainer;
        this.websiteDetailsCard = websiteDetailsCard;
        this.websiteDivider = websiteDivider;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Views are checked in field order, so with both added_container and website_divider absent,
     * only added_container is reported. A view present under its id but of an incompatible class
     * throws ClassCastException at the assignment instead, since the generic lookup result is cast
     * to the declared type.
     */
    public static InventoryItemMaterialDesignBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ViewIds.added_container;
            // Searches the descendants of rootView and gives null when none of them carries the
            // id.
            LinearLayout addedContainer = ViewBindings.findChildViewById(rootView, id);
            if (addedContainer == null) {
                break missingId;
            }

            // The camelCase addedText id sits beside the snake_case added_container; each field is
            // tied to its ViewIds constant exactly as spelled, so renaming an id means renaming
            // the constant used here.
            id = ViewIds.addedText;
            TextView addedText = ViewBindings.findChildViewById(rootView, id);
            if (addedText == null) {
                break missingId;
            }

            id = ViewIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The layout must declare the imported AvatarView class or a subclass at this id.
            id = ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.back_nav;
            ImageView backNav = ViewBindings.findChildViewById(rootView, id);
            if (backNav == null) {
                break missingId;
            }

            // The whole subtree is searched, so this lookup keeps working if the view moves into
            // another container in the layout.
            id = ViewIds.cardLogo;
            ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
            if (cardLogo == null) {
                break missingId;
            }

            id = ViewIds.card_name_divider;
            View cardNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (cardNameDivider == null) {
                break missingId;
            }

            id = ViewIds.card_name_group;
            ConstraintLayout cardNameGroup = ViewBindings.findChildViewById(rootView, id);
            if (cardNameGroup == null) {
                break missingId;
            }

            id = ViewIds.card_name_label_text;
            TextView cardNameLabelText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameLabelText == null) {
                break missingId;
            }

            id = ViewIds.card_name_text;
            TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameText == null) {
                break missingId;
            }

            // The banner, its description and its update Button are required like every other
            // view, so a layout without the banner fails bind instead of leaving these fields
            // null.
            id = ViewIds.client_deprecation_banner;
            LinearLayout clientDeprecationBanner = ViewBindings.findChildViewById(rootView, id);
            if (clientDeprecationBanner == null) {
                break missingId;
            }

            id = ViewIds.client_deprecation_description;
            TextView clientDeprecationDescription = ViewBindings.findChildViewById(rootView, id);
            if (clientDeprecationDescription == null) {
                break missingId;
            }

            id = ViewIds.client_deprecation_update;
            Button clientDeprecationUpdate = ViewBindings.findChildViewById(rootView, id);
            if (clientDeprecationUpdate == null) {
                break missingId;
            }

            id = ViewIds.copy_card_name_image;
            ImageView copyCardNameImage = ViewBindings.findChildViewById(rootView, id);
            if (copyCardNameImage == null) {
                break missingId;
            }

            // The copy_expiration_date id fills copyExpirationDateImage, a field name that does
            // not match the id.
            id = ViewIds.copy_expiration_date;
            ImageView copyExpirationDateImage = ViewBindings.findChildViewById(rootView, id);
            if (copyExpirationDateImage == null) {
                break missingId;
            }

            id = ViewIds.copyOneTimePasswordImage;
            ImageButton copyOneTimePasswordImage = ViewBindings.findChildViewById(rootView, id);
            if (copyOneTimePasswordImage == null) {
                break missingId;
            }

            id = ViewIds.copyPasswordImage;
            ImageView copyPasswordImage = ViewBindings.findChildViewById(rootView, id);
            if (copyPasswordImage == null) {
                break missingId;
            }

            id = ViewIds.copyUsernameImage;
            ImageView copyUsernameImage = ViewBindings.findChildViewById(rootView, id);
            if (copyUsernameImage == null) {
                break missingId;
            }

            id = ViewIds.create_new_share;
            LinearLayout createNewShare = ViewBindings.findChildViewById(rootView, id);
            if (createNewShare == null) {
                break missingId;
            }

            id = ViewIds.editedText;
            TextView editedText = ViewBindings.findChildViewById(rootView, id);
            if (editedText == null) {
                break missingId;
            }

            id = ViewIds.expiration_divider;
            View expirationDivider = ViewBindings.findChildViewById(rootView, id);
            if (expirationDivider == null) {
                break missingId;
            }

            id = ViewIds.expiration_group;
            ConstraintLayout expirationGroup = ViewBindings.findChildViewById(rootView, id);
            if (expirationGroup == null) {
                break missingId;
            }

            id = ViewIds.expiration_label_text;
            TextView expirationLabelText = ViewBindings.findChildViewById(rootView, id);
            if (expirationLabelText == null) {
                break missingId;
            }

            id = ViewIds.expiration_text;
            TextView expirationText = ViewBindings.findChildViewById(rootView, id);
            if (expirationText == null) {
                break missingId;
            }

            id = ViewIds.fab_edit_button;
            FloatingActionButton fabEditButton = ViewBindings.findChildViewById(rootView, id);
            if (fabEditButton == null) {
                break missingId;
            }

            id = ViewIds.launchSiteImage;
            ImageButton launchSiteImage = ViewBindings.findChildViewById(rootView, id);
            if (launchSiteImage == null) {
                break missingId;
            }

            // bind has no optional lookups, so every details card below must exist in the layout
            // whether or not a screen later shows it.
            id = ViewIds.login_details_card;
            ConstraintLayout loginDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (loginDetailsCard == null) {
                break missingId;
            }

            id = ViewIds.logoContainer;
            LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }

            id = ViewIds.notes_details_card;
            LinearLayout notesDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (notesDetailsCard == null) {
                break missingId;
            }

            id = ViewIds.notesLabelText;
            TextView notesLabelText = ViewBindings.findChildViewById(rootView, id);
            if (notesLabelText == null) {
                break missingId;
            }

            id = ViewIds.notesText;
            TextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = ViewIds.oneTimePasswordLabelText;
            TextView oneTimePasswordLabelText = ViewBindings.findChildViewById(rootView, id);
            if (oneTimePasswordLabelText == null) {
                break missingId;
            }

            id = ViewIds.oneTimePasswordText;
            TextView oneTimePasswordText = ViewBindings.findChildViewById(rootView, id);
            if (oneTimePasswordText == null) {
                break missingId;
            }

            id = ViewIds.otp_details_card;
            ConstraintLayout otpDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (otpDetailsCard == null) {
                break missingId;
            }

            id = ViewIds.otp_divider;
            View otpDivider = ViewBindings.findChildViewById(rootView, id);
            if (otpDivider == null) {
                break missingId;
            }

            id = ViewIds.passwordContainer;
            ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordContainer == null) {
                break missingId;
            }

            id = ViewIds.password_divider;
            View passwordDivider = ViewBindings.findChildViewById(rootView, id);
            if (passwordDivider == null) {
                break missingId;
            }

            id = ViewIds.passwordLabelText;
            TextView passwordLabelText = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabelText == null) {
                break missingId;
            }

            // password_strength gives the TextView and password_strength_container, checked next,
            // gives a LinearLayout, so both ids must exist with those classes.
            id = ViewIds.password_strength;
            TextView passwordStrength = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrength == null) {
                break missingId;
            }

            id = ViewIds.password_strength_container;
            LinearLayout passwordStrengthContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrengthContainer == null) {
                break missingId;
            }

            id = ViewIds.passwordText;
            TextView passwordText = ViewBindings.findChildViewById(rootView, id);
            if (passwordText == null) {
                break missingId;
            }

            id = ViewIds.shared_with_label;
            TextView sharedWithLabel = ViewBindings.findChildViewById(rootView, id);
            if (sharedWithLabel == null) {
                break missingId;
            }

            // The shared_with_list id fills sharingList, so searching the layout for a
            // sharing_list id finds nothing.
            id = ViewIds.shared_with_list;
            RecyclerView sharingList = ViewBindings.findChildViewById(rootView, id);
            if (sharingList == null) {
                break missingId;
            }

            id = ViewIds.sharing_details_card;
            LinearLayout sharingDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (sharingDetailsCard == null) {
                break missingId;
            }

            id = ViewIds.showPasswordImage;
            ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordImage == null) {
                break missingId;
            }

            id = ViewIds.siteLabelText;
            TextView siteLabelText = ViewBindings.findChildViewById(rootView, id);
            if (siteLabelText == null) {
                break missingId;
            }

            id = ViewIds.siteNameText;
            TextView siteNameText = ViewBindings.findChildViewById(rootView, id);
            if (siteNameText == null) {
                break missingId;
            }

            id = ViewIds.siteUrlText;
            TextView siteUrlText = ViewBindings.findChildViewById(rootView, id);
            if (siteUrlText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.toolbar_real;
            Toolbar toolbarReal = ViewBindings.findChildViewById(rootView, id);
            if (toolbarReal == null) {
                break missingId;
            }

            id = ViewIds.usernameGrouping;
            ConstraintLayout usernameGrouping = ViewBindings.findChildViewById(rootView, id);
            if (usernameGrouping == null) {
                break missingId;
            }

            id = ViewIds.usernameLabelText;
            TextView usernameLabelText = ViewBindings.findChildViewById(rootView, id);
            if (usernameLabelText == null) {
                break missingId;
            }

            // Declared as LinearLayout, so a ConstraintLayout at this id fails the cast; the two
            // classes share only ViewGroup.
            id = ViewIds.wallet_info_container;
            LinearLayout walletInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (walletInfoContainer == null) {
                break missingId;
            }

            id = ViewIds.website_details_card;
            ConstraintLayout websiteDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (websiteDetailsCard == null) {
                break missingId;
            }

            // This is the last lookup; reaching the next statement means all fifty-five children
            // were found.
            id = ViewIds.website_divider;
            View websiteDivider = ViewBindings.findChildViewById(rootView, id);
            if (websiteDivider == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one for one. The cast needs the
            // layout root to be a CoordinatorLayout, and it fails with ClassCastException only
            // after every child lookup has passed.
            return new InventoryItemMaterialDesignBinding((CoordinatorLayout) rootView, addedContainer, addedText, appBarLayout, avatarView, backNav, cardLogo, cardNameDivider, cardNameGroup, cardNameLabelText, cardNameText, clientDeprecationBanner, clientDeprecationDescription, clientDeprecationUpdate, copyCardNameImage, copyExpirationDateImage, copyOneTimePasswordImage, copyPasswordImage, copyUsernameImage, createNewShare, editedText, expirationDivider, expirationGroup, expirationLabelText, expirationText, fabEditButton, launchSiteImage, loginDetailsCard, logoContainer, notesDetailsCard, notesLabelText, notesText, oneTimePasswordLabelText, oneTimePasswordText, otpDetailsCard, otpDivider, passwordContainer, passwordDivider, passwordLabelText, passwordStrength, passwordStrengthContainer, passwordText, sharedWithLabel, sharingList, sharingDetailsCard, showPasswordImage, siteLabelText, siteNameText, siteUrlText, subtitleText, toolbarReal, usernameGrouping, usernameLabelText, walletInfoContainer, websiteDetailsCard, websiteDivider);
        }
        // Reached only by a break. getResourceName turns the int id into a package:type/entry name
        // for the message, and it throws Resources.NotFoundException if the id has no name in
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers of bind never receive a partial or null
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InventoryItemMaterialDesignBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own CoordinatorLayout rather than
        // parent; parent still supplies layout parameters for it.
        View root = inflater.inflate(LayoutIds.inventory_item_material_design, parent, false);
        // When attachToParent is true, parent must be non-null. addView runs before bind, so a
        // bind failure leaves the view already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns the binding for the newly inflated tree, built by the same checks as a direct
        // bind call.
        return bind(root);
    }
}
