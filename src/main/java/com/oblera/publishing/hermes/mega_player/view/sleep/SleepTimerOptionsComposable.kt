/*
 * Shows the sleep timer's options in a modal bottom sheet, one clickable row per option in list
 * order, and reports a pick or a dismissal through its callbacks. A pick only calls
 * onOptionClicked, so whether the sheet closes is up to the caller.
 */
package com.oblera.publishing.hermes.mega_player.view.sleep

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerOptionUi

/** The sleep timer's choices in a bottom sheet, the chosen one in bold. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerOptionsComposable(
    options: List<SleepTimerOptionUi>,
    onOptionClicked: (SleepTimerOptionUi) -> Unit,
    onDialogDismissed: () -> Unit,
) {
    // Swiping the sheet down or tapping outside it calls onDialogDismissed; the sheet state is
    // remembered across recompositions.
    ModalBottomSheet(
        onDismissRequest = onDialogDismissed,
        sheetState = rememberModalBottomSheetState(),
        containerColor = colorResource(R.color.mega_player_background_color),
    ) {
        // The text depends on the kind of option. A Duration shows whole minutes, so 45 minutes
        // shows 45 and 90 seconds would show 1. The selected option is bold in the selected color.
        options.forEach { option ->
            Text(
                text = when (option) {
                    is SleepTimerOptionUi.Off -> stringResource(R.string.mega_player_sleep_off)
                    is SleepTimerOptionUi.EndOfMedia -> stringResource(R.string.mega_player_sleep_end_of_media)
                    is SleepTimerOptionUi.Duration -> stringResource(R.string.mega_player_sleep_minutes, option.duration.inWholeMinutes)
                },
                modifier = Modifier.fillMaxWidth().clickable { onOptionClicked(option) }.padding(16.dp),
                color = colorResource(
                    if (option.isSelected) R.color.mega_player_selected_text_color else R.color.mega_player_title_text_color,
                ),
                fontWeight = if (option.isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        }
        // Leaves space below the last option.
        Spacer(Modifier.height(48.dp))
    }
}
