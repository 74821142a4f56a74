/*
 * Holds the add-popular-topics screen's state in MutableStateFlows: a trimmed query, a retry
 * counter and loading and error flags. collectFollowState reads the recent and popular items from
 * FollowRepository again each time the counter changes. It merges the two lists without duplicate
 * ids, filters them by the query and publishes the result as dataState. fetchPopularTopics feeds
 * both the query and the retry. The composable below only renames its arguments for
 * FollowAddPopularScreen.
 */
package com.oblera.follow.addpopular

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/** The topics to add: the recent and popular ones that match the query, in the user's follow state. */
data class FollowAddPopularState(val items: List<UiFollowItem>)

class FollowAddPopularViewModel @Inject constructor(
    private val followRepository: FollowRepository,
) : ViewModel() {

    private val query = MutableStateFlow("")
    /**
     * Stays null until the first combined list arrives, so a screen can tell "nothing yet" from an
     * empty result.
     */
    private val _dataState = MutableStateFlow<FollowAddPopularState?>(null)
    val dataState: StateFlow<FollowAddPopularState?> = _dataState.asStateFlow()

    /**
     * Starts true and turns false on the first published list or on any error.
     */
    private val loading = MutableStateFlow(true)
    private val error = MutableStateFlow(false)
    private val retryCount = MutableStateFlow(0)

    fun isLoading(): StateFlow<Boolean> = loading.asStateFlow()

    fun isError(): StateFlow<Boolean> = error.asStateFlow()

    /** A new query filters the topics; the same query again (a retry) asks the news API again. */
    fun fetchPopularTopics(query: String) {
        // Only a call made after an error counts as a retry: it clears the error, shows loading
        // and bumps retryCount, which restarts the repository flow. A StateFlow skips a value
        // equal to its current one, so repeating the same query without an error changes nothing.
        if (error.value) {
            error.value = false
            loading.value = true
            retryCount.value++
        }
        this.query.value = query.trim()
    }

    /** Keeps the topics in step with what the user follows while the caller collects. */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collectFollowState(lifecycleOwner: LifecycleOwner) {
        val popularItems = retryCount.flatMapLatest {
            // Catching inside flatMapLatest ends only the failed attempt. retryCount keeps the
            // outer flow alive, so the next retry starts a fresh request.
            followRepository.getPopularItems().catch {
                error.value = true
                loading.value = false
            }
        }
        combine(popularItems, query) { topics, query ->
            (topics.recentItems + topics.popularItems).distinctBy { it.id }
                .filter { query.isEmpty() || it.title.contains(query, ignoreCase = true) }
        }
            .catch {
                error.value = true
                loading.value = false
            }
            .collect { items ->
                _dataState.value = FollowAddPopularState(items)
                loading.value = false
            }
    }
}

@Composable
fun FollowAddPopularScreenComposable(
    isLoading: Boolean,
    isError: Boolean,
    items: List<UiFollowItem>,
    onQueryChanged: (String) -> Unit,
    onSearchTriggered: (Boolean) -> Unit,
    onRetryClicked: (String) -> Unit,
    onFollowButtonClick: (UiFollowItem) -> Unit,
    onNotificationIconClick: (UiFollowItem) -> Unit,
) = FollowAddPopularScreen(
    isLoading = isLoading,
    showError = isError,
    items = items,
    onQueryChanged = onQueryChanged,
    onSearchFieldFocusChange = onSearchTriggered,
    onErrorClickListener = onRetryClicked,
    onButtonClick = onFollowButtonClick,
    notificationIconClick = onNotificationIconClick,
)
