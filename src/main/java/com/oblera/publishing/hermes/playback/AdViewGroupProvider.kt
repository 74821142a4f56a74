package com.oblera.publishing.hermes.playback

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.AdViewProvider

import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one view group the video ads are drawn in. It moves to whichever player view shows the
 * playing media, so an ad keeps its view when the player changes place. The player's ads loaders
 * draw in it.
 */
@Singleton
class AdViewGroupProvider @Inject constructor(@ApplicationContext context: Context) : AdViewProvider {

    private val adViewGroup: ViewGroup = FrameLayout(context.applicationContext)

    override fun getAdViewGroup(): ViewGroup = adViewGroup

    /** Moves the ad view group into [parent], filling it, out of any other parent. */
    fun addAdViewGroupTo(parent: ViewGroup) {
        val current = adViewGroup.parent as? ViewGroup
        if (current === parent) return
        current?.removeView(adViewGroup)
        parent.addView(adViewGroup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Takes the ad view group out of [parent]; it stays where it is when it is held by another parent. */
    fun removeAdViewGroupFrom(parent: ViewGroup) {
        if (adViewGroup.parent === parent) parent.removeView(adViewGroup)
    }
}
