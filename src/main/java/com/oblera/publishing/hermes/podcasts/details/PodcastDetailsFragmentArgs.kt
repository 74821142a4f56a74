/*
 * Holds the two navigation arguments for the podcast details screen and converts them to and from
 * a Bundle under the keys podcastId and provider. fromBundle throws IllegalArgumentException when
 * either key is absent or provider holds null. A bundle built by toBundle always has both keys and
 * a non-null provider, so it always reads back.
 */
package com.oblera.publishing.hermes.podcasts.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastDetailsFragmentArgs(
    val podcastId: Long,
    val provider: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("podcastId", this.podcastId)
        result.putString("provider", this.provider)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastDetailsFragmentArgs {
            bundle.classLoader = PodcastDetailsFragmentArgs::class.java.classLoader
            val podcastId: Long
            // The key is checked first because getLong returns 0 for a missing key, and that could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("podcastId")) {
                podcastId = bundle.getLong("podcastId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("provider")) {
                val provider = bundle.getString("provider")
                    ?: throw java.lang.IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.")
                return PodcastDetailsFragmentArgs(podcastId, provider)
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
