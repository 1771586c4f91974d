package valsavik.autofill

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import android.text.TextUtils
import android.view.View
import valsavik.logging.Logger
import java.util.Locale

/**
 * AutofillHintParser
 * ------------------
 * Extracts autofill hint information (e.g., username/password) from the autofill request structure.
 */

object AutofillHintParser {

  fun buildHintMap(
    appName: String,
    structure: AssistStructure
  ): Map<FieldHint, ViewNode> {

    val hintMap = mutableMapOf<FieldHint, ViewNode>()
    // Hints are collected across every window, and the first matching node wins, so an earlier
    // window takes precedence over a later one.
    for (i in 0 until structure.windowNodeCount) {
      val rootViewNode = structure.getWindowNodeAt(i).rootViewNode
      collectHints(appName, hintMap, rootViewNode)
    }
    return hintMap
  }

  /**
   * Recursively traverse the request structure that we get from [FillRequest] to identify username
   * and password hints.
   */
  fun collectHints(
    appName: String,
    fields: MutableMap<FieldHint, ViewNode>,
    node: AssistStructure.ViewNode
  ) {
    // Skip invisible nodes
    if (node.visibility != View.VISIBLE) return

    val info = node.toNodeInfo()
    val hint = detectHint(info)
    if (hint != null) {
      Logger.info("HINT: $appName ${hint.name} ${info.className} ${info.idEntry}")

      val autofillId = node.autofillId
      // keep the first node found for each hint, if it has an autofill ID
      if (!fields.containsKey(hint) && autofillId != null) {
        Logger.info("Setting hint '$hint' on $autofillId")
        fields[hint] = info
      }
    }
    val childCount = node.childCount
    for (i in 0 until childCount) {
      collectHints(appName, fields, node.getChildAt(i))
    }
  }

  /**
   * Detects whether the given node is a username or a password field.
   */

  fun detectHint(node: ViewNode): FieldHint? {
    // Only text fields qualify, so toggles, lists and date fields never get a hint.
    if (node.autofillType != View.AUTOFILL_TYPE_TEXT) return null

    // 1. Check standard Android autofill hints.
    val autoFillHints = node.autofillHints
    if (autoFillHints != null) {
      // The first recognised platform hint decides; unknown hints fall through to the heuristic
      // checks below.
      for (autofillHint in autoFillHints) {
        when (autofillHint) {
          "password" -> return FieldHint.PASSWORD
          "username",
          "emailAddress" -> return FieldHint.USERNAME
        }
      }
    }

    // 2. Check the hint attribute (e.g., hint="Password", hint="Username or Email" etc).
    val hintAttr = node.hint
    matchHint(node, hintAttr)?.let { foundHint ->
      Logger.debug("Found hint using view hint($hintAttr): $foundHint")
      return foundHint
    } ?: run {
      if (!TextUtils.isEmpty(hintAttr)) {
        Logger.info("No hint using view hint: $hintAttr")
      }
    }

    // 3. Check the resourceId entry name (android:id="@+id/username_field").
    val resourceId = node.idEntry
    matchHint(node, resourceId)?.let { foundHint ->
      Logger.debug("Found hint using resourceId($resourceId): $foundHint")
      return foundHint
    } ?: run {
      if (!TextUtils.isEmpty(resourceId)) {
        Logger.info("No hint using resourceId: $resourceId")
      }
    }

    // 4. Check the text content.
    val textAttr = node.text.toString()
    matchHint(node, textAttr)?.let { foundHint ->
      return foundHint
    }

    // 5. Check the attribute values of HTML input fields.
    parseHtmlHint(node)?.let { foundHint ->
      return foundHint
    }

    // 6. Fallback: check the input type
    fallbackHint(node)?.let { foundHint ->
      return foundHint
    }

    return null
  }

  /**
   * Retrieves the latest structure from the given [FillRequest].
   *
   * @param request The FillRequest to retrieve the structure from.
   * @return The latest structure, or null if the FillContexts of the request is empty.
   */
  fun getLatestStructure(request: FillRequest): AssistStructure? {
    val fillContexts = request.fillContexts
    return if (fillContexts.isNotEmpty()) {
      // return the latest structure
      fillContexts[fillContexts.size - 1].structure
    } else null
  }

  /**
   * Attempts to match the provided hint against a set of common username, email and password
   * keywords.
   *
   * @param actualHint The hint to be matched.
   * @return The matching [FieldHint] value, or `null` otherwise.
   */
  fun matchHint(
    node: ViewNode,
    actualHint: String?
  ): FieldHint? {
    if (actualHint == null) return null

    val hintInLowercase = actualHint.lowercase(Locale.ROOT)
    // Hints naming a label or a container are ignored.
    if (hintInLowercase.contains("label", ignoreCase = true)
        || hintInLowercase.contains("container", ignoreCase = true)
    ) {
      Logger.info("Ignoring 'label/container' hint")
      return null
    }

    // We'll only support usernames, emails, and passwords hints for `EditText`s and their
    // subclasses like AutoCompleteTextView.
    val className = node.className
    // This class check applies to hint, id and text matching alike, so a plain TextView never
    // matches even when its id says "password".
    if (className == null
        || (className.contains("EditText", ignoreCase = true) == false
            && className.contains("AutoCompleteTextView", ignoreCase = true) == false)
    ) {
      return null
    }

    return when {
      // Password is tested before username, so "username or password" yields PASSWORD.
      hintInLowercase.contains("password", ignoreCase = true) ->
        FieldHint.PASSWORD

      hintInLowercase.contains("username", ignoreCase = true) ||
          hintInLowercase.contains("email", ignoreCase = true)
      -> FieldHint.USERNAME

      // The node's own id is consulted even when actualHint came from the text or hint attribute,
      // so a vague hint such as "Enter value" still matches on an id like "user_password".
      node.idEntry?.contains("password", ignoreCase = true) == true ->
        FieldHint.PASSWORD

      (node.idEntry?.contains("username", ignoreCase = true) == true) ||
          (node.idEntry?.contains("email", ignoreCase = true) == true) ||
          hintInLowercase.contains("signin", ignoreCase = true) ||
          hintInLowercase.contains("login_identifier", ignoreCase = true)
      -> FieldHint.USERNAME

      else -> null
    }
  }

  /**
   * Runs a fallback to find hints, based on the InputType. The input type is read but yields no
   * hint.
   *
   * @return The [FieldHint] received from the fallback, or `null` if none was received.
   */
  fun fallbackHint(node: ViewNode): FieldHint? {
    node.inputType
    return null
  }

  /**
   * In this stage, we deal with WebViews, where we check if the HTML content of the page
   * represents a hint.
   *
   * @return The [FieldHint] of the HTML element, if any.
   */
  fun parseHtmlHint(node: ViewNode): FieldHint? {
    val htmlInfo = node.htmlInfo
    val tag = htmlInfo?.tag
    // A null htmlInfo or tag fails this check, so non-HTML nodes return here.
    if (tag?.lowercase(Locale.ENGLISH) != "input") {
      return null
    }
    val attrs = htmlInfo?.attributes ?: return null

    for (attr in attrs) {
      // Attribute values are checked by prefix in order, so "email_confirm" counts as a username
      // and the first matching attribute decides.
      val value = (attr.second as String?)?.lowercase(Locale.ENGLISH)
      if (value?.startsWith("email") == true || value?.startsWith("username") == true) {
        return FieldHint.USERNAME
      } else if (value?.startsWith("password") == true) {
        return FieldHint.PASSWORD
      }
    }

    return null
  }

  /** Copies the properties used for hint detection from an [AssistStructure.ViewNode]. */
  fun AssistStructure.ViewNode.toNodeInfo(): ViewNode {
    return ViewNode(
      className, autofillId, idEntry, autofillHints,
      hint, text, htmlInfo, inputType,
      autofillType, autofillValue
    )
  }
}
