/*
 * Cast route button whose indicator can be tinted at run time.
 */
package com.oblera.publishing.hermes.playback

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteButton

/** The Cast button, in a colour given at run time. */
class ColorableMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MediaRouteButton(context, attrs) {

    fun setColor(color: Int) {
        setRemoteIndicatorDrawable(
            context.getDrawable(androidx.mediarouter.R.drawable.mr_button_dark)?.mutate()?.also {
                DrawableCompat.setTintList(it, ColorStateList.valueOf(color))
            },
        )
    }
}
