/*
 * Draws a row of dot images into a container, one dot per screen, and highlights the dot at the
 * stored position. setPosition must be called before createIndicator; until then both values are
 * -1, so no dots are drawn but the container is still made visible.
 */
package com.oblera.publishing.onboarding.screen

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx
import com.oblera.pulse.tracker.onboarding.R

class OnboardingIndicator : OnboardingScreenWithPositionIndicator {

    private var position = -1

    private var of = -1

    override fun setPosition(position: Int, of: Int) {
        this.position = position
        this.of = of
    }

    override fun createIndicator(container: ViewGroup) {
        // Removes the earlier dots so repeated calls don't stack them.
        container.removeAllViews()
        val params = prepareLayoutParamsForDot()
        // Example: position 1 of 3 gives background, accent, background; the first two dots get an
        // 8 dp end margin and the last gets none.
        for (i in 0 until of) {
            val isSelected = position == i
            val hasMargin = i != of - 1
            val layoutParams = if (hasMargin) {
                params
            } else {
                null
            }
            container.addView(prepareDotImage(isSelected, layoutParams, container.context))
        }
        container.isVisible = true
    }

    private fun prepareLayoutParamsForDot(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, dpToPx(8), 0)
        }
    }

    private fun prepareDotImage(
        isSelected: Boolean,
        layoutParams: LinearLayout.LayoutParams?,
        context: Context
    ) = ImageView(context).apply {
        setImageResource(if (isSelected) R.drawable.circle_small_accent else R.drawable.circle_small_background)
        // Without params, addView gives the dot the container's default layout params.
        layoutParams?.let {
            this.layoutParams = it
        }
    }
}
