/*
 * Slides a sponsor stripe up out of view and back down by animating its translationY, and does
 * nothing until its ad has loaded. One shared animation drives both directions, and showing or
 * hiding only swaps its interpolator before starting it. setSponsorStripeOffset places the stripe
 * directly, without animating.
 */
package com.oblera.publishing.hermes.newsfeed.sponsorstripe

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeView

class SponsorStripeController(private val sponsorStripe: SponsorstripeView) {
    private val animation = ShowHideAnimation().apply {
        duration = 350
    }
    private val forwardInterpolator = FastOutSlowInInterpolator()
    private val reverseInterpolator = ReverseInterpolator(forwardInterpolator)

    private fun showSponsorStripe() {
        sponsorStripe.visibility = View.VISIBLE

        // The reversed curve runs the offset from the full height back to zero, so the stripe
        // slides in from above.
        animation.interpolator = reverseInterpolator
        sponsorStripe.startAnimation(animation)
    }

    private fun hideSponsorStripe() {
        // Hiding does not change visibility; the stripe simply ends up moved one full height
        // upward.
        animation.interpolator = forwardInterpolator
        sponsorStripe.startAnimation(animation)
    }

    fun animateSponsorStripeVisibility(visible: Boolean) {
        if (!sponsorStripe.isAdLoaded) {
            return
        }

        if (visible) {
            showSponsorStripe()
        } else {
            hideSponsorStripe()
        }
    }


    fun setSponsorStripeOffset(offset: Int) {
        // With offset 0 and a measured height of 120, translationY is -120, which puts the stripe
        // just above its slot.
        sponsorStripe.translationY = offset.toFloat() - sponsorStripe.measuredHeight
        sponsorStripe.visibility = if (sponsorStripe.isAdLoaded) View.VISIBLE else View.GONE
    }

    private inner class ShowHideAnimation : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // At interpolated time 1 with a height of 120, translationY becomes -120; at time 0 it
            // is 0.
            val offset = interpolatedTime * sponsorStripe.height
            sponsorStripe.translationY =
                (-offset)
        }
    }

    /**
     * [Interpolator] that reverses the interpolation of another [Interpolator].
     */
    private class ReverseInterpolator(private val source: Interpolator) : Interpolator {
        override fun getInterpolation(input: Float): Float {
            return 1 - source.getInterpolation(input)
        }
    }
}
