/*
 * Holds a selection rect and optional handlers for a text action mode; every handler except
 * onActionModeDestroy can be reassigned later.
 */
package valsavik.textactionmode

import valsavik.geometry.Rect

class TextActionCallbacks(
    public val onActionModeDestroy: (() -> Unit)? = null,
    public var rect: Rect = Rect.zero,
    public var onCopyRequested: (() -> Unit)? = null,
    public var onPasteRequested: (() -> Unit)? = null,
    public var onCutRequested: (() -> Unit)? = null,
    public var onSelectAllRequested: (() -> Unit)? = null,
    public var onAutofillRequested: (() -> Unit)? = null,
)
