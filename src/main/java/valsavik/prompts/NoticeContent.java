/*
 * Holds a notice's four strings as public final fields, set by the constructor without null
 * checks.
 */
package valsavik.prompts;

import java.util.Arrays;

/**
 * The fields every notice carries; confirmText may be null.
 */
public class NoticeContent {
    public final String title;
    public final String text;
    public final String learnMore;
    public final String confirmText;

    public NoticeContent(String title, String text, String learnMore, String confirmText) {
        this.title = title;
        this.text = text;
        this.learnMore = learnMore;
        this.confirmText = confirmText;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the four fields in order and counts a null element as 0, so null
        // fields still hash.
        return Arrays.hashCode(new Object[]{title, text, learnMore, confirmText});
    }
}
