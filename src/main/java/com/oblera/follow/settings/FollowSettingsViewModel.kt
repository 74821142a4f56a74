/*
 * Gives the follow settings screen what the signed-in user follows, grouped under one header per
 * item type. The list follows the login state: each auth change switches to the repository's
 * items, or to an empty list while logged out. Loading stays true until the first grouped list
 * arrives. The composable only passes its arguments on to FollowSettingsScreen.
 */
package com.oblera.follow.settings

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.di.FollowFeature
import com.oblera.follow.repository.FollowRepository
import com.oblera.follow.toFollowedItem
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** The followed items under a header per item type, for the signed-in user. */
data class UiFollowItemsWithHeader(
    val headerContext: String,
    val uiFollowItems: List<UiFollowItem>,
)

/** What the user follows, grouped by type, kept in step with the follow store; nothing while logged out. */
class FollowSettingsViewModel @Inject constructor(
    private val followRepository: FollowRepository,
    authenticator: Authenticator,
    @FollowFeature followConfiguration: FollowConfiguration,
) : ViewModel() {

    /**
     * Starts true and turns false on the first emission of dataState, which also happens when that
     * list is empty.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * flatMapLatest drops the previous repository flow whenever the auth status emits again.
     * Within each type, groupBy keeps the order in which the items first appear. For example,
     * items typed A, B, A give [A: first and third, B: second]. Each item is shown as followed.
     * SharingStarted.Eagerly starts collecting as soon as the view model is created.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val dataState: StateFlow<List<UiFollowItemsWithHeader>> =
        authenticator.observeAuthStatus()
            .flatMapLatest { if (it.isLoggedIn) followRepository.getItems() else flowOf(emptyList()) }
            .map { items ->
                items.groupBy { it.identity.type }
                    .map { (type, group) -> UiFollowItemsWithHeader(type, group.map { it.toUiFollowItem(isFollowed = true) }) }
            }
            .onEach { _isLoading.value = false }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Turns the UI item back into a followed item and asks the repository to remove that relation.
     * The lifecycleOwner argument is not used.
     */
    suspend fun unfollowItem(lifecycleOwner: LifecycleOwner, followItem: UiFollowItem) {
        followRepository.removeRelation(followItem.toFollowedItem())
    }
}

/** The settings screen, with the push settings' link where the configuration asks for it. */
@Composable
fun FollowSettingsScreenComposable(
    items: List<UiFollowItemsWithHeader>,
    isLoading: Boolean,
    router: Router,
    unfollow: (UiFollowItem) -> Unit,
    showNotificationSettings: (UiFollowItem) -> Unit,
    pushSettingsInFollowSettingsScreen: Boolean,
) = FollowSettingsScreen(items, isLoading, unfollow, showNotificationSettings, router, pushSettingsInFollowSettingsScreen)
