/*
 * Loads a newsfeed for a chosen collection resource and exposes loading, data, error and
 * render-as-web states to the UI. Calls to refreshData push a ResourceSelection into a replaying
 * flow, and a pipeline started in init feeds selections into getNewsfeed, restarting on every auth
 * status change. A fetched feed is stored in _newsfeed, filtered against feature updates, and
 * mapped to NewsfeedData in dataState. Feeds flagged to render as web are sent out as one-off
 * events instead of being stored.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.featureresolver.FeatureResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedData
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedError
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedLoading
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.RenderAsWebEvent
import com.oblera.publishing.logger.Logger
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class NewsfeedViewModel(
    private val newsfeedController: NewsfeedController,
    private val authenticator: Authenticator,
    private val pageDetailsCreator: PageDetailsCreator,
    private val newsfeedMapper: NewsfeedMapper,
    private val featureResolver: FeatureResolver,
) : ViewModel() {

    /**
     * Replay of one lets later subscribers get the latest selection, such as the init pipeline
     * when it resubscribes after an auth change.
     */
    private val refreshFlow = MutableSharedFlow<ResourceSelection>(replay = 1)

    private val _loadingState = MutableStateFlow(NewsfeedLoading.Full)
    val loadingState: StateFlow<NewsfeedLoading> = _loadingState

    private val _newsfeed = MutableStateFlow<HermesNewsfeed?>(null)

    /**
     * Recomputes whenever feature flags change or a new feed arrives. Combine waits for both
     * sources to emit at least once, so nothing flows until a non-null feed and a feature update
     * exist.
     */
    private val featureResolvedNewsfeed = combine(
        featureResolver.featureUpdatesFlow,
        _newsfeed.filterNotNull(),
    ) { _, newsfeed ->
        newsfeed.copy(
            elements = newsfeed.elements.filter { element ->
                featureResolver.keep(
                    element.requires,
                    element.fallbackFor
                )
            },
        )
    }

    /**
     * The selection value is ignored and only gates output until a first refresh request. Eager
     * sharing keeps this hot from construction, which getNewsfeed relies on to tell a first load
     * from a refresh.
     */
    val dataState: StateFlow<NewsfeedData?> =
        refreshFlow
            .filterNotNull()
            .combine(featureResolvedNewsfeed) { _, hermesNewsfeed ->
                hermesNewsfeed.toData()
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    private val _errorState = MutableStateFlow<NewsfeedError?>(null)
    val errorState: StateFlow<NewsfeedError?> = _errorState

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is lost.
     */
    private val _renderAsWebEvents = MutableSharedFlow<RenderAsWebEvent>()
    val renderAsWebEvents: SharedFlow<RenderAsWebEvent> = _renderAsWebEvents

    init {
        // transformLatest cancels the previous inner collection on each auth change and
        // resubscribes. The replayed last selection is then fetched again under the new auth
        // state, because the distinct check starts fresh.
        getAuthStatusChanges().transformLatest {
            // A selection is skipped when its resource equals the previous one, unless forceReload
            // is set. For example, A then A gives one fetch, while A then A with force gives two.
            emitAll(
                refreshFlow
                    .filterNotNull()
                    .distinctUntilChanged { old, new -> old.resource == new.resource && !new.forceReload }
            )
        }
            .onEach { getNewsfeed(it) }
            .launchIn(viewModelScope)
    }

    fun refreshData(resource: CollectionResource, forceReload: Boolean) {
        refreshFlow.tryEmit(ResourceSelection(resource, forceReload))
    }

    @VisibleForTesting
    internal suspend fun getNewsfeed(resourceSelection: ResourceSelection) {
        try {
            // Uses Full while nothing has been shown yet and Refresh once dataState holds data.
            _loadingState.value =
                if (dataState.value == null) {
                    NewsfeedLoading.Full
                } else {
                    NewsfeedLoading.Refresh
                }

            // Clears any earlier error before fetching, so a retry hides a stale error.
            _errorState.value = null

            val hermesNewsfeed = newsfeedController.getNewsFeed(
                resourceSelection.resource,
                resourceSelection.forceReload,
            )

            // Render-as-web feeds leave _newsfeed untouched, so the previously shown feed stays in
            // dataState.
            if (hermesNewsfeed.renderAsWeb is RenderAsWeb.True) {
                _renderAsWebEvents.emit(
                    RenderAsWebEvent(
                        url = hermesNewsfeed.renderAsWeb.url,
                        referrer = Referrer.External(),
                        theme = hermesNewsfeed.theme as? String,
                    ),
                )
            } else {
                _newsfeed.value = hermesNewsfeed
            }
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "Error while fetching newsfeed for resource: ${resourceSelection.resource}",
                e
            )
            // IOException maps to OFFLINE, and every other exception maps to GENERIC.
            _errorState.value = if (e is IOException) {
                NewsfeedError.OFFLINE
            } else {
                NewsfeedError.GENERIC
            }
        } finally {
            // Runs on success and on failure alike, so loading always ends in None.
            _loadingState.emit(NewsfeedLoading.None)
        }
    }

    /**
     * Each auth status becomes a bare Unit signal. Errors from the auth flow end it quietly
     * instead of reaching the collector.
     */
    private fun getAuthStatusChanges(): Flow<Unit> = authenticator.observeAuthStatus().map { }
        .onStart {
            // Emit once on start unless the auth status is still undetermined
            if (authenticator.authStatus != null) {
                emit(Unit)
            }
        }
        .catch { }

    /**
     * Elements the mapper turns into null are dropped. Dividers show only when flexbox layout is
     * off.
     */
    private fun HermesNewsfeed.toData() = NewsfeedData(
        title = title,
        pageDetails = pageDetailsCreator(
            hermesNewsfeed = this,
            items = elements
                .mapNotNull { article -> newsfeedMapper.toItem(article) }
        ),
        showDividers = !usingFlexbox,
        takeoverAdInventoryCode = takeoverAd?.invCode,
        pulseTracking = pulseTracking,
    )

    @VisibleForTesting
    internal data class ResourceSelection(
        val resource: CollectionResource,
        val forceReload: Boolean = false,
    )

    companion object {
        private val TAG = NewsfeedViewModel::class.java.simpleName
    }
}
