/*
 * Gives the mega player's navigation actions as NavDirections: one action to the options with five
 * arguments and one global action with none.
 */
package com.oblera.publishing.hermes.mega_player

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The mega player's actions, as safe-args gives them for nav_graph_ui. */
class MegaPlayerDialogFragmentDirections private constructor() {
    /**
     * A data class, so two actions with equal arguments are equal.
     */
    private data class ActionMegaPlayerToMegaPlayerOptions(
        val articleId: Long,
        val provider: String,
        val streamUrl: String,
        val fallbackRoute: String?,
        val articleUrl: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_megaPlayer_to_megaPlayerOptions

        /**
         * Builds a new Bundle at each read; null optional values are put as null strings under
         * their keys, not left out.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("articleId", articleId)
                putString("provider", provider)
                putString("streamUrl", streamUrl)
                putString("fallbackRoute", fallbackRoute)
                putString("articleUrl", articleUrl)
            }
    }

    companion object {
        fun actionMegaPlayerToMegaPlayerOptions(
            articleId: Long,
            provider: String,
            streamUrl: String,
            fallbackRoute: String? = null,
            articleUrl: String? = null,
        ): NavDirections = ActionMegaPlayerToMegaPlayerOptions(articleId, provider, streamUrl, fallbackRoute, articleUrl)

        /**
         * Takes no arguments, so the plain ActionOnlyNavDirections suffices.
         */
        fun actionGlobalMegaPlayer(): NavDirections = ActionOnlyNavDirections(R.id.action_global_megaPlayer)
    }
}
