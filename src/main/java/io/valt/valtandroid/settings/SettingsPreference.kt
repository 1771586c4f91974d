/*
 * A settings row with a title, an optional value text, and either a selection indicator or a
 * switch. Construction inflates the layout and, given XML attributes, reads the title, value
 * visibility, row type and the switch's two content descriptions in separate styled-attribute
 * reads. setChecked labels the switch using the stored descriptions, setEnabled swaps the title
 * between its original colours and a disabled colour, and the check listener goes straight to the
 * switch.
 */
package io.valt.valtandroid.settings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.switchmaterial.SwitchMaterial
import app.design.resources.ColorIds
import valsavik.resources.LayoutIds
import valsavik.resources.R.styleable as StyleableIds
import valsavik.resources.ViewIds

class SettingsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rowTextView: TextView
    private val rowValueView: TextView
    private val toggleSwitch: SwitchMaterial
    /**
     * Both descriptions stay null unless the attributes supply them, in which case setChecked sets
     * a null content description.
     */
    private var selectedDescription: String? = null
    private var deselectedDescription: String? = null
    /**
     * Captured on the first setEnabled call, before any colour change, so a later re-enable can
     * restore the title's original colours.
     */
    private var defaultTextColors: ColorStateList? = null

    init {
        inflate(context, LayoutIds.settings_preference, this)
        rowTextView = findViewById(ViewIds.rowTextView)!!
        rowValueView = findViewById(ViewIds.rowValueView)!!
        toggleSwitch = findViewById(ViewIds.toggleSwitch)!!

        if (attrs != null) {
            setupRowText(attrs)
            setupRowValueVisibility(attrs)
            setupRowType(attrs)
            setupSwitchContentDescription(attrs)
        }
    }

    private fun setupRowText(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsPreference, 0, 0).apply {
            val title = getString(StyleableIds.SettingsPreference_prefTitle)
            rowTextView.text = title
            // The selection indicator reuses the title as its content description; the ?. call
            // skips this if the layout has no such view.
            findViewById<View>(ViewIds.selectableIndicator)?.contentDescription = title
            recycle()
        }
    }

    private fun setupRowType(attrs: AttributeSet) {
        val rowType = context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsPreference, 0, 0).let {
            // A missing prefType defaults to 0, so every value other than 1, including 0, gives a
            // row with the indicator and no switch.
            val toggleType = it.getInteger(StyleableIds.SettingsPreference_prefType, 0)
            it.recycle()
            toggleType
        }
        // Row type 1 shows the switch in place of the selection indicator
        val isToggle = rowType == 1
        toggleSwitch.isVisible = isToggle
        findViewById<View>(ViewIds.selectableIndicator)!!.isVisible = !isToggle
    }

    private fun setupRowValueVisibility(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsPreference, 0, 0).apply {
            val isVisible = getBoolean(StyleableIds.SettingsPreference_prefValueIsVisible, false)
            rowValueView.isVisible = isVisible
            recycle()
        }
    }

    private fun setupSwitchContentDescription(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.SettingsPreference, 0, 0).apply {
            selectedDescription = getString(StyleableIds.SettingsPreference_selectedContentDescription)
            deselectedDescription = getString(StyleableIds.SettingsPreference_deselectedContentDescription)
            recycle()
        }
    }


    fun setChecked(value: Boolean) {
        toggleSwitch.isChecked = value
        // The label follows isChecked read back after setting it: true gives selectedDescription,
        // false gives deselectedDescription.
        toggleSwitch.contentDescription = if (toggleSwitch.isChecked) selectedDescription else deselectedDescription
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rowTextView.isEnabled = enabled
        // Saving only while the field is null keeps the first, undimmed colours even after
        // repeated disable calls.
        if (defaultTextColors == null) defaultTextColors = rowTextView.textColors
        // The disabled colour is resolved on every call, though it is used only when disabling.
        val colorId = context.getColor(ColorIds.color__disabled__text)
        if (enabled) rowTextView.setTextColor(defaultTextColors) else rowTextView.setTextColor(colorId)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // The listener is set on the switch itself, so it fires both for user taps and for
        // setChecked calls.
        toggleSwitch.setOnCheckedChangeListener(listener)
    }


    var prefValue: CharSequence?
        get() = rowValueView.text
        set(value) {
            rowValueView.text = value
        }

    var prefTitle: CharSequence?
        get() = rowTextView.text
        set(value) {
            rowTextView.text = value
        }
}
