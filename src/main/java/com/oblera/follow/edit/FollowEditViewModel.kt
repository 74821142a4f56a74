/*
 * Backs the follow edit screen: FollowEditViewModel turns the repository's followed items into UI
 * items and forwards unfollows, the assisted factory and createFactory let a screen build it with
 * a context string, and the composable at the end passes state on to FollowEditScreen.
 */
package com.oblera.follow.edit

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.repository.FollowRepository
import com.oblera.follow.toFollowedItem
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** The items followed in one context (all of them without one), and their unfollowing. */
class FollowEditViewModel @AssistedInject constructor(
    @Assisted followContext: String?,
    private val followRepository: FollowRepository,
) : ViewModel() {

    /**
     * Starts true and is set false on the first emission of the item flow, so an empty list before
     * that reads as loading, not as nothing followed.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Eagerly starts collecting as the view model is created and keeps on until viewModelScope
     * ends; emptyList() is only the placeholder before the first emission.
     */
    val dataState: StateFlow<List<UiFollowItem>> =
        followRepository.getItems(followContext?.let(FollowContext::from))
            .map { items -> items.map { it.toUiFollowItem(isFollowed = true) } }
            .onEach { _isLoading.value = false }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only asks the repository to remove the relation; dataState changes only if getItems' flow
     * emits again.
     */
    suspend fun onUnfollowConfirmed(followedItem: UiFollowItem) {
        followRepository.removeRelation(followedItem.toFollowedItem())
    }

    companion object {
        fun createFactory(assistedFactory: FollowEditViewModelAssistedFactory, followContext: String?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(followContext) as T
            }
    }
}

@AssistedFactory
interface FollowEditViewModelAssistedFactory {
    fun create(followContext: String?): FollowEditViewModel
}

/** The edit screen: the followed items, or the empty state once they are loaded and there are none. */
@Composable
fun FollowEditScreenComposable(
    dataState: List<UiFollowItem>,
    isLoading: Boolean,
    onFollowClick: (UiFollowItem) -> Unit,
    onNotificationTriggered: (UiFollowItem) -> Unit,
) = FollowEditScreen(dataState, isLoading, onFollowClick, onNotificationTriggered)
