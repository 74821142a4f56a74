/*
 * Lays out the mega player's list screen. A header holds an optional ad label, the media title
 * and, for a podcast with chapters, the published date. One row follows per entry of listEpisodes,
 * then space for the bottom bar. Rows report taps on themselves and on their menu entries through
 * the two callbacks, and keep no state except whether their menu is open. The entry that is
 * playing is drawn bold in the selected color.
 */
package com.oblera.publishing.hermes.mega_player.view.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionsUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerListEpisodeUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerListUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi

/** The sizes the mega player's list lays itself out by: the bars above and below it and the screen. */
data class MegaPlayerSizeData(
    val toolbarHeight: Dp,
    val bottomBarHeight: Dp,
    val containerSize: IntSize,
    val maxSize: Int,
)

/** The chapters of the episode, or the curated playlist's episodes, the one that plays marked. */
@Composable
fun MegaPlayerPodcastPlaylistComposable(
    currentMedia: MegaPlayerListUi,
    isAdPlaying: Boolean,
    megaPlayerSizeData: MegaPlayerSizeData,
    onEpisodeClicked: (MegaPlayerListEpisodeUi) -> Unit,
    onEpisodeOptionClicked: (MegaPlayerEpisodeOptionsUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Read once and shared by the ad label and the title.
     */
    val titleColor = colorResource(R.color.mega_player_title_text_color)
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        item {
            // The bar-height spacing is part of the list's items, so it scrolls away with the
            // content instead of staying fixed.
            Spacer(Modifier.height(megaPlayerSizeData.toolbarHeight))
            // Shown only while an ad plays; the label is uppercased here rather than in the string
            // resource.
            if (isAdPlaying) {
                Text(
                    text = stringResource(R.string.mini_player_ad_label).uppercase(),
                    modifier = Modifier.padding(8.dp),
                    color = titleColor,
                    fontSize = 12.sp,
                )
            }
            // The 64dp side padding keeps a long title narrower than the rows below it.
            Text(
                text = currentMedia.title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 64.dp, vertical = 8.dp),
                color = titleColor,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
            (currentMedia as? MegaPlayerMediaUi.PodcastWithChaptersUi)?.publishedDate?.let {
                // A date line appears only for a podcast with chapters whose publishedDate is set.
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.mega_player_published_date_text_color),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The index is ignored, and without keys the rows are matched by position. Each row's
        // open-menu state therefore stays with its position, not with its episode.
        itemsIndexed(currentMedia.listEpisodes) { _, episode ->
            MegaPlayerListEpisode(episode, onEpisodeClicked, onEpisodeOptionClicked)
        }
        // Closes the list with the bottom bar's height of empty space.
        item { Box(Modifier.height(megaPlayerSizeData.bottomBarHeight)) }
    }
}

/**
 * Draws one list entry: its title and duration, plus an options menu when the entry has options.
 */
@Composable
private fun MegaPlayerListEpisode(
    episode: MegaPlayerListEpisodeUi,
    onEpisodeClicked: (MegaPlayerListEpisodeUi) -> Unit,
    onEpisodeOptionClicked: (MegaPlayerEpisodeOptionsUi) -> Unit,
) {
    // Whether this row's menu is open. It is kept per row and set back to false on dismiss or on a
    // pick.
    var optionsShown by remember { mutableStateOf(false) }
    // clickable comes before padding, so the padded area is part of the touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onEpisodeClicked(episode) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 gives the texts the width left after the options button, which keeps the
        // button at the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                text = episode.title,
                color = colorResource(
                    if (episode.isMediaPlaying) R.color.mega_player_selected_text_color else R.color.mega_player_title_text_color,
                ),
                fontWeight = if (episode.isMediaPlaying) FontWeight.Bold else FontWeight.Normal,
            )
            Text(
                text = episode.duration,
                color = colorResource(R.color.mega_player_published_date_text_color),
                fontSize = 12.sp,
            )
        }
        // The menu button is drawn only when the entry has at least one option.
        if (episode.availableOptions.isNotEmpty()) {
            Box {
                IconButton(onClick = { optionsShown = true }) {
                    MegaPlayerPodcastEpisodeComposableSingletons.lambda()
                }
                // Picking an entry closes the menu first and then passes the option on.
                DropdownMenu(expanded = optionsShown, onDismissRequest = { optionsShown = false }) {
                    episode.availableOptions.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(stringResource(option.labelRes())) },
                            onClick = {
                                optionsShown = false
                                onEpisodeOptionClicked(option)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * This is a when expression without an else, so it compiles only while every option subtype has a
 * label here.
 */
private fun MegaPlayerEpisodeOptionsUi.labelRes(): Int = when (this) {
    is MegaPlayerEpisodeOptionsUi.GoToArticle -> R.string.mega_player_episode_go_to_article
    is MegaPlayerEpisodeOptionsUi.ShareArticle -> R.string.mega_player_episode_share
    is MegaPlayerEpisodeOptionsUi.RemoveEpisode -> R.string.mega_player_episode_remove
}
