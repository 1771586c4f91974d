/*
 * Attaching to a window creates an estimator and adds a text watcher to the edit text. Each text
 * change recomputes the strength: empty text clears the helper text, six or fewer characters show
 * score 0 without estimating, and longer text is measured to a 0–4 score. The score picks a label,
 * shown as helper text and as the accessibility state description, and a color from a resource
 * array, which tints the hint, the helper text and the box stroke. currentStrength holds the last
 * shown score so the state description is reset only when the score changes.
 */
package com.dropbox.common.android.ui.widgets.edittext.password

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import app.design.resources.ColorIds
import valsavik.edittext.toTextValue
import com.nulabinc.zxcvbn.Zxcvbn as PasswordStrengthEstimator
import valsavik.resourceids.ArrayIds
import valsavik.resourceids.StringResources
import androidx.core.view.ViewCompat as ViewAccessibility

/**
 * A TextInputLayout that shows the estimated strength of the entered password as helper text.
 */
class PasswordStrengthTextInputLayout : TextInputLayout {
  /**
   * Assigned in setUpStrengthMeter. Calling updateStrength before that throws, since the lateinit
   * is still unset.
   */
  private lateinit var zxcvbn: PasswordStrengthEstimator

  /**
   * Last score shown. It is reset to 0 when the score is out of range.
   */
  var currentStrength = 0

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    setUpStrengthMeter()
  }

  fun setUpStrengthMeter() {
    setHintEnabled(true)

    currentStrength = 0

    zxcvbn = PasswordStrengthEstimator()
    editText?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateStrength()
      }

      override fun afterTextChanged(s: Editable) {}
    })
  }

  fun updateStrength() {
    // For example, "abcdef" (length 6) shows label 0, while "abcdefg" is measured.
    val password = this.password
    if (password.isEmpty()) {
      clearHelperText()
    } else if (password.length <= MIN_PASSWORD_LENGTH) {
      setPasswordStrengthLabel(0)
    } else {
      // Pairs the score with the password it came from, so applyPasswordStrength can drop a score
      // that is out of date.
      applyPasswordStrength(zxcvbn.measure(password).let { PasswordStrength(password, it.score) })
    }
  }

  /**
   * Empty when there is no edit text, which clears the helper text.
   */
  private val password: String
    get() = editText?.toTextValue()?.text ?: ""

  fun setPasswordStrengthLabel(strength: Int) {
    // Set the label string to the corresponding strength label
    if (strength < 0 || strength >= STRENGTH_LABELS.size) {
      // An out-of-range score clears the label and resets the tracked score instead of indexing
      // past the array.
      clearHelperText()
      currentStrength = 0
      return
    }
    if (strength != currentStrength) {
      // The description is set only on a change, so repeating the same score does not set it
      // again.
      ViewAccessibility.setStateDescription(this, resources.getText(STRENGTH_LABELS[strength]))
    }
    currentStrength = strength
    setHelperText(context.getString(STRENGTH_LABELS[strength]))

    // Color the hint, the helper text and the box stroke according to the strength
    val colorStateList = ColorStateList(
      arrayOf(IntArray(0)),
      intArrayOf(getStrengthColor(strength))
    )
    // A single empty state set makes the color apply in every view state.
    setHintTextColor(colorStateList)
    setHelperTextColor(colorStateList)
    setBoxStrokeColor(getStrengthColor(strength))
  }

  fun clearHelperText() {
    helperText = null
  }

  fun getStrengthColor(strength: Int): Int {
    // 5 matches the number of strength labels, so valid scores are 0–4.
    if (strength < 0 || strength >= 5) {
      throw IllegalStateException("Password strength should be between 0 and 4")
    }
    val ta = resources.obtainTypedArray(ArrayIds.password_strength_colors)
    // Falls back to the standard text color when the array has no color at that index.
    return ta.getColor(strength, context.getColor(ColorIds.color__standard__text))
  }

  // Shows the given strength only if it was computed for the password currently entered.
  fun applyPasswordStrength(passwordStrength: PasswordStrength) {
    val score = passwordStrength.score
    if (passwordStrength.password == password) {
      setPasswordStrengthLabel(score)
    }
  }

  data class PasswordStrength(
    val password: String,
    val score: Int
  )

  companion object Companion {
    private const val MIN_PASSWORD_LENGTH = 6

    private val STRENGTH_LABELS = intArrayOf(
      StringResources.password_strength_0,
      StringResources.password_strength_1,
      StringResources.password_strength_2,
      StringResources.password_strength_3,
      StringResources.password_strength_4
    )

  }
}
