/*
 * Draws one row of the playback speed sheet.
 */
package com.oblera.publishing.hermes.mega_player.view.speed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.speed.PodcastSpeedUi

/** One speed of the speed sheet, the one in use in bold. */
@Composable
fun PodcastSpeedOption(podcastSpeedUi: PodcastSpeedUi, onOptionClicked: (Float) -> Unit) {
    // A tap passes back only the speed value, not the whole option, and the caller decides what
    // becomes selected. The selected row uses the selected color and bold weight.
    Text(
        text = podcastSpeedUi.podcastSpeedText,
        modifier = Modifier.fillMaxWidth().clickable { onOptionClicked(podcastSpeedUi.speed) }.padding(16.dp),
        color = colorResource(
            if (podcastSpeedUi.isSelected) R.color.mega_player_selected_text_color else R.color.mega_player_title_text_color,
        ),
        fontWeight = if (podcastSpeedUi.isSelected) FontWeight.Bold else FontWeight.Normal,
    )
}
