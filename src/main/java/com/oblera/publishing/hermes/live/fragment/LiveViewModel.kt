/*
 * Turns the controller's stream of LiveData into screen state, mapping each entry through
 * MessageMapper into a LiveUiState; newer data replaces the mapping of the previous. Paging runs
 * through refreshFlow: mapping records the last entry's id, and loadNextPage sends that id into
 * the flow handed to getLiveData.
 */
package com.oblera.publishing.hermes.live.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.live.LiveData
import com.oblera.publishing.hermes.live.LiveDataController
import com.oblera.publishing.hermes.live.LiveEnvironment
import com.oblera.publishing.hermes.live.LiveUIData
import com.oblera.publishing.hermes.live.LiveUiState
import com.oblera.publishing.hermes.live.mapping.MessageMapper
import com.oblera.publishing.hermes.live.ui.message.MessageData
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The live blog screen's state: the blog's entries from [liveDataController] (the first page, then
 * what the event hub pushes and further pages) as the screen shows them, the pinned entry first.
 */
class LiveViewModel(
    private val liveBlogId: Int,
    private val publisher: String,
    private val environment: LiveEnvironment,
    liveDataController: LiveDataController,
    private val messageMapper: MessageMapper,
) : ViewModel() {

    /**
     * One buffer slot lets tryEmit succeed without suspending; a second request before the first
     * is taken makes tryEmit return false and is dropped.
     */
    private val refreshFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private var lastMessageId: Int? = null

    /**
     * flatMapLatest cancels mapping of older data when new data arrives; after an error, catch
     * logs it and the flow ends, leaving the last state. Eagerly starts at once from an empty
     * LiveUiState.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val entriesStateFlow: StateFlow<LiveUiState> = liveDataController
        .getLiveData(liveBlogId = liveBlogId, publisher = publisher, refreshFlow = refreshFlow, environment = environment)
        .flatMapLatest { data -> data.toUiState() }
        .catch { Logger.e(TAG, it) { "Problem with loading the live blog" } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LiveUiState())

    /** Asks for the entries older than the last one loaded. */
    fun loadNextPage() {
        lastMessageId?.let { refreshFlow.tryEmit(it) }
    }

    private fun LiveData.toUiState(): Flow<LiveUiState> {
        // Set each time data arrives: entries with ids 50, 49, 48 give 48; an empty list gives
        // null, so loadNextPage does nothing.
        lastMessageId = data.lastOrNull()?.id
        // combine over no flows would emit nothing, so an empty blog gets an explicit empty list.
        val messages: Flow<List<MessageData>> = if (data.isEmpty()) {
            flowOf(emptyList())
        } else {
            combine(data.map { messageMapper.map(it, null, meta) }) { it.toList() }
        }
        // sortedByDescending is stable: entries A, B (pinned), C become B, A, C.
        return messages.map { mapped ->
            LiveUiState(
                LiveUIData(
                    liveBlogId = liveBlogId,
                    messages = mapped.sortedByDescending { it.isPinned },
                    isMoreData = isMoreData(),
                    allowUserMessages = feedData?.allowUserMessages == true,
                    buttonText = feedData?.buttonText.orEmpty(),
                    description = feedData?.description.orEmpty(),
                )
            )
        }
    }

    companion object {
        private const val TAG = "LiveViewModel"

        /**
         * A non-null name must match a LiveEnvironment constant or valueOf throws
         * IllegalArgumentException; null falls back to the injected environment.
         */
        fun createFactory(
            assistedFactory: FollowDialogViewModelAssistedFactory,
            liveBlogId: Int,
            environment: String?,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(
                liveBlogId,
                environment?.let { LiveEnvironment.valueOf(it) } ?: assistedFactory.liveEnvironment,
            ) as T
        }
    }
}
