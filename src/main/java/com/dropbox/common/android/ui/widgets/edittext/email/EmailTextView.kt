/*
 * When the field loses focus, the code trims its text, asks EmailSuggester.parseSuggestion for a
 * corrected address, and fades a clickable hint into suggestionView. Clicking the hint writes the
 * corrected address back into the field and hides the hint. The owner must assign suggestionView.
 * onFocusChange runs only if something registers this view as a focus listener. Touching the field
 * opens the autocomplete dropdown.
 */
package com.dropbox.common.android.ui.widgets.edittext.email

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.text.HtmlCompat
import valsavik.resourceids.StringResources

/**
 * An AutoCompleteTextView that suggests the use of common email domains. For example,
 * if a user enters "bob@gmial.com", the view will present a suggestion to try "bob@gmail.com".
 */
class EmailTextView : AppCompatAutoCompleteTextView, View.OnFocusChangeListener,
  AdapterView.OnItemClickListener {

  companion object {

    /**
     * Replaces the whole field text with user@domain and then clears the hint, so each suggestion
     * can be applied once.
     */
    private fun onSuggestionClick(
      view: EmailTextView,
      suggestion: EmailSuggester.Suggestion,
      suggestionView: TextView,
      v: View?
    ) {
      view.setText(suggestion.address)
      // Hide the suggestion once it has been applied
      suggestionView.text = ""
      // GONE rather than INVISIBLE, so the empty hint takes no layout space.
      suggestionView.visibility = View.GONE
    }
  }
  @JvmField val fadeInDurationMs = 500

  @JvmField var suggestionView: TextView? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Opens the dropdown on any touch, even before anything is typed, and still passes the event to
   * the superclass.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (!isPopupShowing) {
      showDropDown()
    }
    return super.onTouchEvent(event)
  }

  override fun onFocusChange(v: View, hasFocus: Boolean) {
    val thisSuggestionView = suggestionView
    // Only losing focus produces a suggestion, and without a suggestionView there is nowhere to
    // show one.
    if (hasFocus || thisSuggestionView == null) {
      return
    }
    val field = getText().toString()
    // Strip the leading and trailing whitespace
    var start = 0
    var end = field.length - 1
    var leadingWhitespace = true
    while (start <= end) {
      if (leadingWhitespace) {
        if (field[start].code <= 32) start++ else leadingWhitespace = false
      } else {
        if (field[end].code <= 32) end-- else break
      }
    }
    val s = field.subSequence(start, end + 1).toString()

    // See if we can generate a suggestion at all
    val suggestion =
      EmailSuggester.parseSuggestion(s)
        ?: run {
          // Stops any running fade and hides a stale hint from an earlier focus loss.
          thisSuggestionView.clearAnimation()
          thisSuggestionView.visibility = View.GONE
          return
        }

    // Both parts are HTML-escaped because the formatted string is parsed as HTML below.
    val htmlSuggestion =
      context.getString(
        StringResources.email_domain_suggestion,
        TextUtils.htmlEncode(suggestion.user),
        TextUtils.htmlEncode(suggestion.domain)
      )

    // Animate in the suggestion
    val a = AlphaAnimation(0f, 1f)
    a.duration = fadeInDurationMs.toLong()
    // Keeps the view at full alpha after the fade ends.
    a.fillAfter = true
    thisSuggestionView.startAnimation(a)
    thisSuggestionView.text = HtmlCompat.fromHtml(htmlSuggestion, HtmlCompat.FROM_HTML_MODE_LEGACY)
    thisSuggestionView.visibility = View.VISIBLE
    // The listener captures this suggestion, and each later focus loss replaces it.
    thisSuggestionView.setOnClickListener { v -> onSuggestionClick(this, suggestion, thisSuggestionView, v) }
  }

  override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    // Do nothing
  }
}
