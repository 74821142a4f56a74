/*
 * Holds the two optional navigation arguments of the podcast list and converts them to and from a
 * Bundle under the keys "playlistId" and "provider". toBundle writes both keys, even when null.
 * fromBundle reads a missing key as null, which matches the constructor defaults.
 */
package com.oblera.publishing.hermes.podcasts.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastsFragmentArgs(
    val playlistId: String? = null,
    val provider: String? = null,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("playlistId", this.playlistId)
        __outBundle.putString("provider", this.provider)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastsFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PodcastsFragmentArgs::class.java.classLoader
            val __playlistId = if (bundle.containsKey("playlistId")) {
                bundle.getString("playlistId")
            } else {
                null
            }
            val __provider = if (bundle.containsKey("provider")) {
                bundle.getString("provider")
            } else {
                null
            }
            return PodcastsFragmentArgs(__playlistId, __provider)
        }
    }
}
