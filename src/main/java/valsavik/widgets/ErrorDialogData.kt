package valsavik.widgets

/**
 * The texts of an error dialog.
 */
data class ErrorDialogData(val title: String, val message: String, val dismissButtonText: String)
