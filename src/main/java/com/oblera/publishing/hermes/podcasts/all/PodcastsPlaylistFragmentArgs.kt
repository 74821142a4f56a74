/*
 * Carries the playlist screen's single required navigation argument, playlistId, to and from a
 * Bundle. fromBundle throws IllegalArgumentException when the key is missing or holds null, so
 * every instance it builds has a non-null id.
 */
package com.oblera.publishing.hermes.podcasts.all

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastsPlaylistFragmentArgs(
    val playlistId: String,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putString("playlistId", this@PodcastsPlaylistFragmentArgs.playlistId)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastsPlaylistFragmentArgs {
            bundle.classLoader = PodcastsPlaylistFragmentArgs::class.java.classLoader
            val __playlistId : String?
            if (bundle.containsKey("playlistId")) {
                __playlistId = bundle.getString("playlistId")
                if (__playlistId == null) {
                    throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            return PodcastsPlaylistFragmentArgs(__playlistId)
        }
    }
}
