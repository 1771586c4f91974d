package valsavik.view

import android.view.View

/**
 * A [ViewTarget] which wraps a view.
 */
class ViewHolder(val view: View) : ViewTarget
