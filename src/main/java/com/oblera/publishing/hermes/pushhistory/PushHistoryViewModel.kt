/*
 * Collects the repository's push flow into two state flows for the push-history screen: the mapped
 * item list and a loading flag. The caller runs collectPushHistory in a coroutine it owns. Until
 * the first emission, the list stays empty and isLoading stays true.
 */
package com.oblera.publishing.hermes.pushhistory

import androidx.lifecycle.ViewModel
import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig
import com.oblera.publishing.hermes.pushhistory.model.PushHistoryItemUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The stored pushes as list items, newest first as the repository gives them.
 */
class PushHistoryViewModel(
    private val pushHistoryRepository: PushHistoryRepository,
    private val pushHistoryConfig: PushHistoryConfig,
) : ViewModel() {

    private val _dataState = MutableStateFlow<List<PushHistoryItemUiState>>(emptyList())
    /**
     * Callers read the list through this read-only flow; only this class writes it.
     */
    val dataSate: StateFlow<List<PushHistoryItemUiState>> = _dataState

    /** True until the first list arrives. */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    /** Follows the push table until the caller's coroutine is cancelled. */
    suspend fun collectPushHistory() {
        // Each emission replaces the whole list rather than merging into it, so rows deleted from
        // the table also leave the screen.
        pushHistoryRepository.pushes().collect { pushes ->
            _dataState.value = pushes.map { push ->
                PushHistoryItemUiState(
                    id = push.notificationId,
                    title = push.title,
                    created = pushHistoryConfig.timestampFormatter
                        .format(push.created.toZonedDateTime(), null).toString(),
                    imageUrl = push.pictureUrl,
                    url = push.url,
                    message = push.message,
                )
            }
            // The flag is cleared only after the new list is written, so a reader that sees false
            // also finds that list. An empty emission clears it too, which lets the screen tell
            // "no pushes" apart from "still loading".
            _isLoading.value = false
        }
    }
}
