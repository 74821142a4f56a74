package com.oblera.publishing.hermes.mega_player.model.sleep

import kotlin.time.Duration

/** The sleep timer's choices in the mega player. */
sealed interface SleepTimerOptionUi {
    val isSelected: Boolean

    fun copyIsSelected(isSelected: Boolean): SleepTimerOptionUi = when (this) {
        is Off -> copy(isSelected = isSelected)
        is EndOfMedia -> copy(isSelected = isSelected)
        is Duration -> copy(isSelected = isSelected)
    }

    data class Off(override val isSelected: Boolean) : SleepTimerOptionUi

    data class EndOfMedia(override val isSelected: Boolean) : SleepTimerOptionUi

    data class Duration(override val isSelected: Boolean, val duration: kotlin.time.Duration) : SleepTimerOptionUi
}

/** What the sleep timer button shows: off, or the time left. */
sealed interface SleepTimerUiState {
    data object Off : SleepTimerUiState

    data class RemainingTime(val duration: Duration) : SleepTimerUiState
}
