/*
 * A centered FrameLayout wrapper around AvatarComposeView. It reads the avatarSize XML attribute
 * into an AvatarSize and forwards the view state, the size and the click listener to the child.
 */
package com.dropbox.common.avatar.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.avatar.AvatarSize
import valsavik.resources.R.styleable as AvatarStyleable
import valsavik.avatar.AvatarViewState

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val composeView = AvatarComposeView(context)

    init {
        // Hide this view and its descendants from accessibility services
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        addView(
            composeView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER),
        )
        // Maps the attribute value to a size. A missing attribute yields -1, and that or any
        // unlisted value falls to Medium.
        val a = context.obtainStyledAttributes(attrs, AvatarStyleable.AvatarView, defStyleAttr, 0)
        val size = a.getInt(AvatarStyleable.AvatarView_avatarSize, DEFAULT_AVATAR_SIZE)
        composeView.size = when (size) {
            0 -> AvatarSize.XSmall
            1 -> AvatarSize.Small
            2 -> AvatarSize.Large
            3 -> AvatarSize.XLarge
            else -> AvatarSize.Medium
        }
        // Returns the TypedArray to the system once the size has been read.
        a.recycle()
    }

    fun setViewState(viewState: AvatarViewState?) {
        composeView.bindViewState(viewState)
    }

    var avatarSize: AvatarSize
        get() = composeView.size
        set(size) {
            composeView.size = size
        }

    /**
     * The listener is set on the Compose child instead of calling super, so the frame itself never
     * gets it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        composeView.setOnClickListener(l)
    }

    companion object {
        private const val DEFAULT_AVATAR_SIZE = -1
    }
}
