/*
 * An accessibility helper that flags a view as a heading and gives it a spoken role description.
 */
package valsavik.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityHelper {

    private AccessibilityHelper() {}

    /** Marks the view as a heading; screen readers announce it with the given role description. */
    public static void setHeading(View view, final String headingDescription) {
        ViewCompat.setAccessibilityHeading(view, true);
        // This delegate takes the place of any delegate the view had before.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Calling super first keeps the default node info; the role description is then
                // laid on top each time the info is built.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(headingDescription);
            }
        });
    }
}
