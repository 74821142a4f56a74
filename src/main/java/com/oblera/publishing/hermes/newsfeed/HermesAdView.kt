/*
 * A BannerAdView that exposes its activity pause and resume hooks, ignores system UI visibility
 * changes and always reports being ready to start.
 */
package com.oblera.publishing.hermes.newsfeed

import android.content.Context
import android.util.AttributeSet

import com.appnexus.opensdk.BannerAdView

internal class HermesAdView(ctx: Context, attrs: AttributeSet) : BannerAdView(ctx, attrs) {
	fun pause() {
		activityOnPause()
	}

	fun resume() {
		activityOnResume()
	}

	override fun onWindowSystemUiVisibilityChanged(visible: Int) {}

	override fun isReadyToStart(): Boolean {
		return true
	}
}
