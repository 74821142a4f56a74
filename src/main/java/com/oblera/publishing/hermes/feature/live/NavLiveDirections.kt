/*
 * Builds the navigation action that opens the live blog, carrying its liveId and articleId in a
 * Bundle.
 */
package com.oblera.publishing.hermes.feature.live

import android.os.Bundle
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.live.R

/** The global action to the live blog, as safe-args gives it for nav_graph_ui. */
class NavLiveDirections private constructor() {
    private data class ActionGlobalLive(val liveId: String, val articleId: String) : NavDirections {
        override val actionId: Int = R.id.action_global_live

        /**
         * Makes a new Bundle on every read; its keys must match the argument names the navigation
         * graph declares for the destination.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("liveId", liveId)
                putString("articleId", articleId)
            }
    }

    companion object {
        fun actionGlobalLive(liveId: String, articleId: String): NavDirections = ActionGlobalLive(liveId, articleId)
    }
}
