/*
 * Robolectric tests of AutofillHintParser.detectHint on ViewNode values built by node(). By
 * default node() makes an EditText of the text input class, with empty text and no id or hints.
 * The cases fix the order of precedence: platform autofill hints first, then hint text, then the
 * id entry, then the text of edit fields. Non-input classes, toggle-type fields and unmatched
 * words all give null.
 */
package settings

import android.text.InputType
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valsavik.autofill.AutofillHintParser
import valsavik.autofill.FieldHint
import valsavik.autofill.ViewNode

/** The username and password fields of a login form are found from their hints, ids and text. */
@RunWith(RobolectricTestRunner::class)
class AutofillHintParserTest {
    private fun node(
        className: String? = "android.widget.EditText",
        idEntry: String? = null,
        autofillHints: Array<String>? = null,
        hint: String? = null,
        text: CharSequence? = "",
        autofillType: Int = View.AUTOFILL_TYPE_TEXT
    ) = ViewNode(className, null, idEntry, autofillHints, hint, text, null, InputType.TYPE_CLASS_TEXT, autofillType, null)

    @Test
    fun platformHintsDecideFirst() {
        // The platform hint "password" wins even though the hint text reads Email.
        assertEquals(FieldHint.PASSWORD, AutofillHintParser.detectHint(node(autofillHints = arrayOf("password"), hint = "Email")))
        // The platform hint emailAddress counts as a username.
        assertEquals(FieldHint.USERNAME, AutofillHintParser.detectHint(node(autofillHints = arrayOf("emailAddress"))))
    }

    @Test
    fun hintTextThenIdThenTextOfEditTexts() {
        // Hint text that names both roles resolves to password.
        assertEquals(FieldHint.PASSWORD, AutofillHintParser.detectHint(node(hint = "Username or password")))
        assertEquals(FieldHint.USERNAME, AutofillHintParser.detectHint(node(idEntry = "login_email")))
        // A neutral hint falls through to the id entry, which names a password.
        assertEquals(FieldHint.PASSWORD, AutofillHintParser.detectHint(node(hint = "Enter value", idEntry = "user_password")))
        // An AutoCompleteTextView counts as an edit field, so its text is consulted.
        assertEquals(FieldHint.USERNAME, AutofillHintParser.detectHint(node(className = "android.widget.AutoCompleteTextView", text = "Email")))
    }

    @Test
    fun otherFieldsGetNoHint() {
        // For a plain TextView even a password id yields no hint.
        assertNull(AutofillHintParser.detectHint(node(className = "android.widget.TextView", idEntry = "password")))
        assertNull(AutofillHintParser.detectHint(node(hint = "Password label")))
        // A toggle autofill type is rejected even when its platform hint says password.
        assertNull(AutofillHintParser.detectHint(node(autofillType = View.AUTOFILL_TYPE_TOGGLE, autofillHints = arrayOf("password"))))
        assertNull(AutofillHintParser.detectHint(node(hint = "Search")))
    }
}
