/*
 * Binds the date picker bottom sheet: a LinearLayout root holding a DatePicker and a set-date
 * Button. inflate inflates the layout and delegates to bind. bind finds both children and throws a
 * NullPointerException naming the first one that is absent.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class DatePickerBottomSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final DatePicker datePicker;
    public final Button setDateButton;

    public DatePickerBottomSheetBinding(LinearLayout root, DatePicker datePicker, Button setDateButton) {
        this.root = root;
        this.datePicker = datePicker;
        this.setDateButton = setDateButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true; parent must
     * then be non-null.
     */
    public static DatePickerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_date_picket_bottom_sheet_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DatePickerBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            // The picker is looked up under ViewIds.datePicker1, while its field name drops that
            // suffix.
            id = ViewIds.datePicker1;
            DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
            if (datePicker != null) {
                id = ViewIds.set_date_button;
                Button setDateButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (setDateButton != null) {
                    // The root is cast to LinearLayout only after both children are found.
                    return new DatePickerBottomSheetBinding((LinearLayout) rootView, datePicker, setDateButton);
                }
            }
        }
        // Example: if the picker is found but the button is not, id is ViewIds.set_date_button,
        // and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
