/*
 * Turns read-history records from the repository into item UI states and exposes them with a
 * loading flag. The init block keeps collecting the repository flow for the life of
 * viewModelScope, while readHistoryCollector does a one-off read. Both paths write the same two
 * state flows, so whichever writes last decides the shown list.
 */
package com.oblera.publishing.hermes.readhistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItemUiState
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryItemUiStateCreator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReadHistoryViewModel(
    private val readHistoryRepository: ReadHistoryRepository,
    private val readHistoryItemUiStateCreator: ReadHistoryItemUiStateCreator,
) : ViewModel() {

    /**
     * Starts empty, and each write replaces the whole list; dataSate is the read-only view that
     * observers collect.
     */
    private val _dataState = MutableStateFlow<List<ReadHistoryItemUiState>>(emptyList())
    val dataSate: StateFlow<List<ReadHistoryItemUiState>> = _dataState

    /**
     * Stays true until either path delivers its first list; an empty list also sets it to false.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        viewModelScope.launch {
            // Each emitted list is mapped item by item through the creator, so a list of 3 records
            // becomes 3 UI states in the same order.
            readHistoryRepository.historyFlow().collect { historyList ->
                _dataState.value =
                    historyList.map {
                        readHistoryItemUiStateCreator.createReadHistoryItemUiState(it)
                    }
                _isLoading.value = false
            }
        }
    }

    /**
     * Reads the history again each time [fragment] resumes, so the list is current at once even
     * before the flow above emits.
     */
    suspend fun readHistoryCollector(fragment: LifecycleOwner) {
        // Any state below RESUMED, such as STARTED, returns at once and leaves both flows
        // unchanged.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        _dataState.value = readHistoryRepository.history().map {
            readHistoryItemUiStateCreator.createReadHistoryItemUiState(it)
        }
        _isLoading.value = false
    }
}
