/*
 * Animates the mini player in and out by sliding it upward while growing the nav host's bottom
 * margin by the same amount, both scaled from the mini player's height. One shared Animation
 * instance runs on the container in both directions. Showing first makes the mini player visible
 * and uses a fast-out-slow-in curve. Hiding swaps in a mirrored curve so progress runs from full
 * offset back to zero, and it leaves visibility unchanged.
 */
package com.oblera.publishing.hermes.new_ui.mini_player

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.oblera.publishing.hermes.mini_player.MiniPlayerAnimator

class HermesMiniPlayerAnimator(
    private val container: ConstraintLayout,
    private val navHost: FragmentContainerView,
    private val miniPlayer: FragmentContainerView
) : MiniPlayerAnimator {

    private val animation: ShowHideAnimation = ShowHideAnimation().apply {
        duration = 350L
    }

    private val forwardInterpolator = FastOutSlowInInterpolator()
    private val reverseInterpolator = ReverseInterpolator(forwardInterpolator)

    override fun showMiniPlayer() {
        miniPlayer.visibility = View.VISIBLE
        animation.interpolator = forwardInterpolator
        container.startAnimation(animation)
    }

    override fun hideMiniPlayer() {
        animation.interpolator = reverseInterpolator
        container.startAnimation(animation)
    }

    private inner class ShowHideAnimation : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // With a height of 200 px and an interpolated time of 0.5, the offset is 100, giving a
            // 100 px margin and a translationY of -100.
            val bottomOffset = miniPlayer.height * interpolatedTime

            (navHost.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.bottomMargin = bottomOffset.toInt()
                // Assigning layoutParams back requests a new layout, which is what makes the
                // margin change take effect.
                navHost.layoutParams = it
            }

            miniPlayer.translationY = -bottomOffset
        }
    }

    private class ReverseInterpolator(private val source: Interpolator) : Interpolator {

        /**
         * Maps input 0 to 1 and input 1 to 0, so a hide starts at the full offset and ends at
         * none.
         */
        override fun getInterpolation(input: Float): Float = 1 - source.getInterpolation(input)
    }
}
