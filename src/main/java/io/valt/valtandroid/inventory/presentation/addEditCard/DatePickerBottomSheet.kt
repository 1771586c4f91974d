/*
 * Shows a date picker in a bottom sheet and switches off scrolling on the picker's inner calendar
 * view. That view is reached by position, as the first child of the picker's first child. The
 * set-date button reads the picker's month and year when clicked.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.viewbinding.DatePickerBottomSheetBinding
import valsavik.viewutil.disableViewScrolling

class DatePickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * The cast assumes the picker's first child is a ViewGroup. A different view there would throw
     * a ClassCastException when the sheet's view is created.
     */
    private fun bindClickListeners(binding: DatePickerBottomSheetBinding) {
        val calendarView: ViewGroup = binding.datePicker.getChildAt(0) as ViewGroup
        val actualCalendarView: View = calendarView.getChildAt(0)
        disableViewScrolling(actualCalendarView, false)

        binding.setDateButton.setOnClickListener { view ->
            onExpirationClicked(
                binding,
                view
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: DatePickerBottomSheetBinding = DatePickerBottomSheetBinding.inflate(inflater, container, false)

        bindClickListeners(binding)
        return binding.root
    }

    companion object {
        private fun onExpirationClicked(binding: DatePickerBottomSheetBinding, view: View) {
            binding.datePicker.getMonth()
            binding.datePicker.getYear()
        }
    }
}
