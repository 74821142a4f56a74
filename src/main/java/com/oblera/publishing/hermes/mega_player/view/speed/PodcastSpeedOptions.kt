/*
 * Shows podcast playback speeds in a modal bottom sheet, one PodcastSpeedOption row per
 * PodcastSpeedUi entry. PodcastSpeedOptionsComposable sets up the sheet's state and background
 * color. It hands the list and click callback to PodcastSpeedOptions, which stacks the rows in a
 * column. Sheet dismissal is reported through onDialogDismissed. A preview builds its list from
 * PodcastSpeed entries.
 */
package com.oblera.publishing.hermes.mega_player.view.speed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.speed.PodcastSpeedUi

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastSpeedOptionsComposable(
    availableSpeeds: List<PodcastSpeedUi>,
    onOptionClicked: (Float) -> Unit,
    onDialogDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val bottomSheetState = rememberModalBottomSheetState()
    val backgroundColor = colorResource(id = R.color.mega_player_background_color)
    ModalBottomSheet(
        onDismissRequest = { onDialogDismissed() },
        sheetState = bottomSheetState,
        containerColor = backgroundColor,
    ) {
        // The caller's modifier is applied to the inner column, not to the sheet itself.
        PodcastSpeedOptions(
            availableSpeeds,
            onOptionClicked,
            modifier,
        )
        // Adds a fixed 48dp gap below the list, inside the sheet.
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
private fun PodcastSpeedOptions(
    list: List<PodcastSpeedUi>,
    onOptionClicked: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty list the column is empty, so the sheet shows only the spacer.
        list.forEach {
            PodcastSpeedOption(it, onOptionClicked)
        }
    }
}

@Preview
@Composable
private fun PodcastSpeedOptionsPreview() {
    // Builds one row per PodcastSpeed entry, passing true as the third argument only for X1_25.
    val speeds = PodcastSpeed.entries.map { PodcastSpeedUi(it.speed, it.text, it == PodcastSpeed.X1_25) }
    PodcastSpeedOptions(speeds, { }, Modifier)
}
