/*
 * Media route (cast) action provider whose button icon is tinted with castItemColor. The tint is
 * applied when the button is created and again every time the button is fetched. The icon is the
 * mediarouter theme's externalRouteEnabledDrawable, tinted and set as the button's remote
 * indicator.
 */
package com.oblera.publishing.hermes.toolbar.menu

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

class ThemeableMediaRouteActionProvider(
    context: Context,
    private val castItemColor: Int,
) : MediaRouteActionProvider(context) {
    override fun onCreateMediaRouteButton(): MediaRouteButton {
        val mediaRouteButton = super.onCreateMediaRouteButton()
        mediaRouteButton.tint()
        return mediaRouteButton
    }

    override fun getMediaRouteButton(): MediaRouteButton? {
        // The base method returns null until a button exists; otherwise the tint is reapplied on
        // every call.
        return super.getMediaRouteButton()?.also {
            it.tint()
        }
    }

    /**
     * The drawable is resolved through a ContextThemeWrapper using the mediarouter theme and its
     * button style attribute. If that drawable is absent, the button keeps its current indicator.
     */
    private fun MediaRouteButton.tint() {
        ContextThemeWrapper(this@ThemeableMediaRouteActionProvider.context, R.style.Theme_MediaRouter)
            .obtainStyledAttributes(
                null,
                R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle,
                0,
            ).apply {
                getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
                    ?.let { drawable ->
                        recycle()

                        DrawableCompat.setTint(drawable, castItemColor)

                        // Copying the button's drawable state makes the new drawable show the
                        // button's current state right away, rather than its default state.
                        drawable.state = drawableState

                        setRemoteIndicatorDrawable(drawable)
                    }
            }
    }
}
