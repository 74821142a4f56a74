/*
 * Draws the mega player's bottom row: a speed label on the left, a sleep-timer button, and an
 * options view inflated from an XML layout when options are allowed. The caller owns all state.
 * The row only reports taps through the callbacks, and it ignores speed taps while an ad plays.
 * The timer button picks its icon from SleepTimerUiState, and while a timer runs it shows the
 * remaining time formatted by formatDurationToHHmmss. The previews at the end render the main
 * combinations of inputs.
 */
package com.oblera.publishing.hermes.mega_player.view.root

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.databinding.MegaPlayerOptionsDotsBinding
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerUiState
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun MegaPlayerBottomBarComposable(
	isAdPlaying: Boolean,
	podcastSpeedText: String,
	areOptionsAvailable: Boolean,
	onPodcastSpeedClicked: () -> Unit,
	onOptionsClicked: () -> Unit,
	sleepTimerUiState: SleepTimerUiState,
	onSleepTimerClicked: () -> Unit,
	modifier: Modifier = Modifier,
) {
	Row(
		modifier = modifier.fillMaxWidth().padding(8.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The spoken label wraps the speed text in a string resource, so screen readers hear more
		// than a bare value such as "1x".
		val podcastSpeedContentDescription =
			stringResource(R.string.mega_player_speed_content_description, podcastSpeedText)
		
		Text(
			text = podcastSpeedText,
			modifier = Modifier
				.clickable {
					// The label stays clickable during an ad, so it still takes taps, but the
					// callback is skipped; the lower alpha is the only visual sign of this.
					if (!isAdPlaying) {
						onPodcastSpeedClicked()
					}
				}
				.padding(16.dp)
				.semantics { contentDescription = podcastSpeedContentDescription },
			color = Color.White.copy(alpha = getAlphaForPodcastSpeed(isAdPlaying)),
			fontSize = 16.sp,
			fontFamily = FontFamily(Font(R.font.roboto_medium))
		)
		
		// With options shown, this spacer and the one below share the free width equally, so the
		// timer button sits midway between the label and the options view. Without options, this
		// spacer is the only one, so it pushes the button to the right edge.
		Spacer(Modifier.weight(1f))
		
		IconButton(onClick = onSleepTimerClicked, modifier = Modifier.size(56.dp)) {
			// Each SleepTimerUiState case handled here gets its own icon, and only RemainingTime
			// adds a text line under its icon.
			when (sleepTimerUiState) {
				SleepTimerUiState.Off -> {
					Icon(
						imageVector = ImageVector.vectorResource(id = R.drawable.ic_mega_player_sleep_inactive),
						contentDescription = stringResource(R.string.mega_player_sleep_off_content_description),
						tint = Color.White
					)
				}
				
				is SleepTimerUiState.RemainingTime -> {
					Column(
						verticalArrangement = Arrangement.Center,
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						Icon(
							imageVector = ImageVector.vectorResource(id = R.drawable.ic_mega_player_sleep_active),
							contentDescription = stringResource(R.string.mega_player_sleep_on_content_description),
							tint = Color.White
						)
						
						// The 9.sp size and single line keep the countdown under the icon inside
						// the 56dp button.
						Text(
							text = formatDurationToHHmmss(sleepTimerUiState.duration),
							color = Color.White,
							fontSize = 9.sp,
							fontFamily = FontFamily(Font(R.font.roboto_medium)),
							maxLines = 1,
						)
					}
				}
			}
			
		}
		
		if (areOptionsAvailable) {
			Spacer(Modifier.weight(1f))
			
			// The binding is inflated in the factory, and a tap on its root view is forwarded to
			// onOptionsClicked.
			AndroidView(
				factory = { context ->
					val binding =
						MegaPlayerOptionsDotsBinding.inflate(context.layoutInflater())
					binding.root.setOnClickListener {
						onOptionsClicked()
					}
					binding.root
				},
			)
		}
	}
}

/**
 * Fractions of a second are dropped by inWholeSeconds. For example, 79 s gives hours 0, minutes 1
 * and seconds 19, which prints as "01:19". Hours are not capped at 24, so 216000 s prints as
 * "60:00:00".
 */
fun formatDurationToHHmmss(duration: Duration): String {
	val totalSeconds = duration.inWholeSeconds
	val hours = totalSeconds / 3600
	val minutes = (totalSeconds % 3600) / 60
	val seconds = totalSeconds % 60
	
	return if (hours > 0) {
		String.format("%d:%02d:%02d", hours, minutes, seconds)
	} else {
		String.format("%02d:%02d", minutes, seconds)
	}
}

/**
 * Dims the speed label to 0.38 alpha during ads and keeps it at 0.87 otherwise.
 */
@Composable
private fun getAlphaForPodcastSpeed(isAdPlaying: Boolean): Float =
	if (isAdPlaying) 0.38f else 0.87f

@PreviewLightDark
@Composable
private fun Default() {
	MegaPlayerBottomBarComposable(
		isAdPlaying = false,
		podcastSpeedText = "1x",
		areOptionsAvailable = true,
		onPodcastSpeedClicked = { },
		onOptionsClicked = { },
		sleepTimerUiState = SleepTimerUiState.Off,
		onSleepTimerClicked = { }
	)
}

@PreviewLightDark
@Composable
private fun AdIsPlaying() {
	MegaPlayerBottomBarComposable(
		isAdPlaying = true,
		podcastSpeedText = "1.25x",
		areOptionsAvailable = true,
		onPodcastSpeedClicked = { },
		onOptionsClicked = { },
		sleepTimerUiState = SleepTimerUiState.Off,
		onSleepTimerClicked = { }
	)
}

/**
 * The running timer of 79 seconds shows as "01:19" under the active icon.
 */
@PreviewLightDark
@Composable
private fun OptionsAvailable() {
	MegaPlayerBottomBarComposable(
		isAdPlaying = false,
		podcastSpeedText = "1.25x",
		areOptionsAvailable = true,
		onPodcastSpeedClicked = { },
		onOptionsClicked = { },
		sleepTimerUiState = SleepTimerUiState.RemainingTime(duration = 79.toDuration(DurationUnit.SECONDS)),
		onSleepTimerClicked = { }
	)
}

/**
 * This preview shows the hours format, "60:00:00", with the timer button pushed to the right edge
 * because options are off.
 */
@PreviewLightDark
@Composable
private fun OptionsUnavailable() {
	MegaPlayerBottomBarComposable(
		isAdPlaying = false,
		podcastSpeedText = "1.25x",
		areOptionsAvailable = false,
		onPodcastSpeedClicked = { },
		onOptionsClicked = { },
		sleepTimerUiState = SleepTimerUiState.RemainingTime(duration = 216000.toDuration(DurationUnit.SECONDS)),
		onSleepTimerClicked = { }
	)
}
