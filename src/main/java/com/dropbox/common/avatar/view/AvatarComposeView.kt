/*
 * Hosts a Compose Avatar inside a classic Android View. bindViewState copies the view state into
 * Compose state fields, so each write recomposes Content. Content picks the image source in order:
 * a photo URL loaded asynchronously with Coil, then a drawable resource, then no painter, which
 * leaves the initials. It uses a single custom background color when one is given, otherwise the
 * default avatar colors. The avatar is clickable only while a click listener is set, and a click
 * goes through callOnClick so the View listener fires.
 */
package com.dropbox.common.avatar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import app.avatar.Avatar
import app.avatar.AvatarDefaults
import app.avatar.AvatarSize
import coil.compose.rememberAsyncImagePainter
import valsavik.avatar.AvatarViewState

class AvatarComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backing state for size. Writes through the public setter also post an invalidate.
     */
    private var _size: AvatarSize by mutableStateOf<AvatarSize>(AvatarSize.Medium)
    private var initials: String? by mutableStateOf(null)
    private var photoUrl: String? by mutableStateOf(null)
    private var drawable: Int? by mutableStateOf(null)
    private var background: Int? by mutableStateOf(null)
    /**
     * True while a click listener is registered. It decides whether the avatar gets a clickable
     * modifier.
     */
    var onClick by mutableStateOf(false)
        private set

    var size: AvatarSize
        get() = _size
        set(value) {
            _size = value
            postInvalidate()
        }

    @Composable
    override fun Content() {
        val imageData = remember(photoUrl) { photoUrl }
        val initialsData = remember(initials) { initials }
        val drawable = remember(this.drawable) { this.drawable }
        val avatarBg = remember(background) { background }
        val isClickable = remember(onClick) { onClick }

        // Prefer the photo, fall back to the drawable resource
        val imageLoadResult = if (imageData != null) {
            // The photo wins even when a drawable is also set, so a drawableResId is ignored
            // whenever photoUrl is non-empty.
            rememberAsyncImagePainter(imageData)
        } else if (drawable != null) {
            painterResource(drawable)
        } else null

        val data = if (avatarBg != null) {
            // Wraps the ARGB int as the only color in the palette.
            AvatarDefaults.avatarColors(listOf(Color(avatarBg)))
        } else {
            AvatarDefaults.avatarColors()
        }

        val clickModifier = if (isClickable) {
            // callOnClick runs the listener registered through setOnClickListener.
            Modifier.clickable { callOnClick() }
        } else {
            Modifier
        }

        Avatar(
            initials = initialsData,
            painter = imageLoadResult,
            size = _size,
            colors = data,
            modifier = clickModifier,
        )
    }

    fun bindViewState(viewState: AvatarViewState?) {
        // Empty strings become null, so empty initials or an empty URL count as absent.
        initials = viewState?.initials?.takeIf { it.isNotEmpty() }
        photoUrl = viewState?.photoUrl?.takeIf { it.isNotEmpty() }
        drawable = viewState?.drawableResId
        background = viewState?.backgroundColor
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // Passing null removes the clickable modifier on the next recomposition.
        onClick = l != null
    }
}
