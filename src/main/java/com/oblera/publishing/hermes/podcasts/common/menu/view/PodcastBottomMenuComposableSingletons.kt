/*
 * Builds one go-to-podcast menu option from a string, an icon and an option type. It renders that
 * option through PodcastMenuOptionItem with a click handler that does nothing, so the item can be
 * drawn without any menu state behind it.
 */
package com.oblera.publishing.hermes.podcasts.common.menu.view

import androidx.compose.runtime.Composable

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionType
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionUi

/**
 * As an object property, the lambda is created once and shared by every caller rather than rebuilt
 * on each composition.
 */
internal object PodcastBottomMenuComposableSingletons {
    @Suppress("ktlint:standard:backing-property-naming")
    val `lambda1930967360`: @Composable () -> Unit =
        {
            val podcastMenuOptionUi =
                PodcastMenuOptionUi(
                    R.string.podcast_menu_go_to_podcast_option,
                    R.drawable.ic_menu_go_to_podacst,
                    PodcastMenuOptionType.GO_TO_PODCAST,
                )

            PodcastMenuOptionItem(
                option = podcastMenuOptionUi,
                onOptionClick = {},
            )
        }
}
