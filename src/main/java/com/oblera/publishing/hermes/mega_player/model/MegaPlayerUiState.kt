/*
 * Immutable snapshot of the player screen. Its defaults give an empty screen: no media, no ad, no
 * speed or timer choices, timer off, options available.
 */
package com.oblera.publishing.hermes.mega_player.model

import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerOptionUi
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerUiState
import com.oblera.publishing.hermes.mega_player.model.speed.PodcastSpeedUi

/**
 * media stays null until something is loaded; all other fields have non-null defaults.
 */
data class MegaPlayerUiState(
    val media: MegaPlayerMediaUi? = null,
    val isAdPlaying: Boolean = false,
    val availableSpeeds: List<PodcastSpeedUi> = emptyList(),
    val sleepTimerUiState: SleepTimerUiState = SleepTimerUiState.Off,
    val sleepTimerOptions: List<SleepTimerOptionUi> = emptyList(),
    val optionsAvailable: Boolean = true
)
