/*
 * Reads the live feed screen's navigation arguments out of a Bundle.
 */
package com.oblera.publishing.hermes.live.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class LiveFragmentArgs(
    val liveId: String,
    val articleId: String,
    val environment: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            bundle.setClassLoader(LiveFragmentArgs::class.java.classLoader)
            // A missing liveId or articleId throws IllegalArgumentException with this message; an
            // absent environment stays null.
            val liveId = requireNotNull(bundle.getString("liveId")) { "Argument \"liveId\" is missing" }
            val articleId = requireNotNull(bundle.getString("articleId")) { "Argument \"articleId\" is missing" }
            return LiveFragmentArgs(liveId, articleId, bundle.getString("environment"))
        }
    }
}
