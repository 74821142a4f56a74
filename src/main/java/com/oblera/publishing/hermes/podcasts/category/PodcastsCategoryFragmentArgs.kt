/*
 * Holds the category screen's navigation arguments and rebuilds them from a Bundle. Only
 * playlistId is required. Every other argument falls back to a default when absent: an empty
 * provider, null blend, id and title, false for isCurrentlyListening, and ONLINE for source. The
 * constructor defaults match these fallbacks, except that provider has no constructor default.
 */
package com.oblera.publishing.hermes.podcasts.category

import android.os.Bundle
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.podcasts.category.model.Source

/** The category screen's arguments: the playlist and where it comes from. */
data class PodcastsCategoryFragmentArgs(
    val playlistId: String,
    val provider: String,
    val blend: String? = null,
    val id: String? = null,
    val title: String? = null,
    val isCurrentlyListening: Boolean = false,
    val source: Source = Source.ONLINE,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastsCategoryFragmentArgs {
            // Setting the class loader before reading lets getSerializable resolve the Source enum
            // class when it unparcels the bundle.
            bundle.classLoader = PodcastsCategoryFragmentArgs::class.java.classLoader
            // For example, a bundle holding only playlistId "abc" produces provider "", source
            // ONLINE and isCurrentlyListening false. A bundle without playlistId throws
            // IllegalArgumentException saying "playlistId" is missing, and a non-Source value
            // under "source" fails the cast.
            return PodcastsCategoryFragmentArgs(
                playlistId = requireNotNull(bundle.getString("playlistId")) { "Argument \"playlistId\" is missing" },
                provider = bundle.getString("provider").orEmpty(),
                blend = bundle.getString("blend"),
                id = bundle.getString("id"),
                title = bundle.getString("title"),
                isCurrentlyListening = bundle.getBoolean("isCurrentlyListening"),
                source = (bundle.getSerializable("source") as Source?) ?: Source.ONLINE,
            )
        }
    }
}
