/*
 * Defines the closed set of TransientState values for navigating from settings. Every case is a
 * singleton object except one that carries a Uri. Because the class is sealed, a when over
 * NavigationEvent can cover every case without an else branch.
 */
package io.valt.valtandroid.settings

import android.net.Uri
import valsavik.viewstate.TransientState

sealed class NavigationEvent : TransientState {
    data object NavigateToTermsOfService : NavigationEvent()
    data object NavigateToPrivacyPolicy : NavigationEvent()
    data object NavigateToOpenSource : NavigationEvent()
    /**
     * This is a plain class rather than a data class, so equality is by identity. Two instances
     * wrapping the same Uri are not equal, and toString is not generated from the uri.
     */
    class NavigateToUri(val uri: Uri) : NavigationEvent()
    data object NavigateToResetAccountAreYouSureDialog : NavigationEvent()
    data object NavigateToResetAccountExportDialog : NavigationEvent()
    data object NavigateToResetAccountResetDialog : NavigationEvent()
    data object NavigateToCloseResetAccountAreYouSureDialog : NavigationEvent()
    data object NavigateToCloseResetAccountResetDialog : NavigationEvent()
    data object NavigateToAppStoreReview : NavigationEvent()
    data object NavigateToDropboxForum : NavigationEvent()
    data object NavigateToSendInternalFeedback : NavigationEvent()
    data object NavigateToManageAccount : NavigationEvent()
    data object NavigateToComingSoon : NavigationEvent()
}
