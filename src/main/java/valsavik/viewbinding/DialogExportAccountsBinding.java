/*
 * Wraps the dialog_export_accounts layout so callers reach its root LinearLayout, two buttons and
 * two text views through typed final fields instead of repeated id lookups. inflate builds the
 * view tree and passes it to bind. bind finds each required child and either returns a filled-in
 * instance or throws when one is absent. The object keeps no other state, and getRoot returns the
 * same root it was built with.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class DialogExportAccountsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button cancelButton;
    public final TextView exportAccountsDetailText;
    public final TextView exportAccountsTitle;
    public final Button exportButton;

    /**
     * Arguments follow layout-id order: cancel, detail, title, export. Both TextView parameters
     * share a type, so passing detail and title the other way round would still compile and
     * silently mislabel the fields.
     */
    public DialogExportAccountsBinding(LinearLayout linearLayout, Button button, TextView textView, TextView textView2, Button button2) {
        this.rootView = linearLayout;
        this.cancelButton = button;
        this.exportAccountsDetailText = textView;
        this.exportAccountsTitle = textView2;
        this.exportButton = button2;
    }

    public static DialogExportAccountsBinding bind(View view) {
        // i holds the id currently being looked up, so the exception below names the first child
        // that is missing. For example, if only export_button is absent, the first three lookups
        // succeed, i ends as export_button, and that name is reported.
        int i = ViewIds.cancel_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.export_accounts_detail_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.export_accounts_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.export_button;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        return new DialogExportAccountsBinding((LinearLayout) view, button, textView, textView2, button2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogExportAccountsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view. The view is added explicitly only when z is true, and in that case
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_export_accounts, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
