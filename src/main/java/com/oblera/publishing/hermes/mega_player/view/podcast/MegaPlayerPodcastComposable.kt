/*
 * Draws the single-episode view of the mega player in a centered column. It shows a toolbar-height
 * spacer, an ad label while an ad plays, the artwork when there is an image URL, then the title
 * and, when set, the publisher line. It reads nothing beyond its parameters.
 */
package com.oblera.publishing.hermes.mega_player.view.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi

/** One episode in the mega player: its image, its series' title and the episode's own title. */
@Composable
fun MegaPlayerPodcastComposable(
    toolbarSize: Dp,
    currentMedia: MegaPlayerMediaUi.PodcastUi,
    isAdPlaying: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Leaves the toolbar's height empty at the top of the column.
        Spacer(Modifier.height(toolbarSize))
        if (isAdPlaying) {
            Text(
                text = stringResource(R.string.mini_player_ad_label).uppercase(),
                color = colorResource(R.color.mega_player_title_text_color),
                fontSize = 12.sp,
            )
        }
        // With no image URL the artwork is skipped and the title moves up. The image is a 240dp
        // square with rounded corners and no content description.
        currentMedia.imageUrl?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.size(240.dp).clip(RoundedCornerShape(8.dp)),
            )
        }
        // This gap stays even when there is no artwork.
        Spacer(Modifier.height(24.dp))
        Text(
            text = currentMedia.title,
            color = colorResource(R.color.mega_player_title_text_color),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
        )
        // The 8dp gap is added only together with the publisher, so no space is left when the
        // publisher is null.
        currentMedia.publisher?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                color = colorResource(R.color.mega_player_published_date_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
