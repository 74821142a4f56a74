/*
 * Reads the options dialog's arguments from a navigation bundle and fails early when a required
 * one is absent.
 */
package com.oblera.publishing.hermes.mega_player.options

import android.os.Bundle
import androidx.navigation.NavArgs

/** The options dialog's arguments, as safe-args gives them for nav_graph_ui. */
data class MegaPlayerOptionsDialogFragmentArgs(
    val articleId: Long,
    val provider: String,
    val streamUrl: String,
    val fallbackRoute: String? = null,
    val articleUrl: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MegaPlayerOptionsDialogFragmentArgs {
            // The class loader is set before any read so that bundled values unmarshal with this
            // module's classes.
            bundle.setClassLoader(MegaPlayerOptionsDialogFragmentArgs::class.java.classLoader)
            // getLong would return 0 for a missing key, so presence is checked separately; a
            // missing articleId throws IllegalArgumentException.
            require(bundle.containsKey("articleId")) { "Argument \"articleId\" is missing" }
            // provider and streamUrl throw when absent or null, while fallbackRoute and articleUrl
            // simply stay null.
            val provider = requireNotNull(bundle.getString("provider")) { "Argument \"provider\" is missing" }
            val streamUrl = requireNotNull(bundle.getString("streamUrl")) { "Argument \"streamUrl\" is missing" }
            return MegaPlayerOptionsDialogFragmentArgs(
                bundle.getLong("articleId"),
                provider,
                streamUrl,
                bundle.getString("fallbackRoute"),
                bundle.getString("articleUrl"),
            )
        }
    }
}
