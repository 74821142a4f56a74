/*
 * Loads the newsfeed for a selected collection and exposes it as observable UI state. A request
 * enters through refreshData into refreshFlow. The init chains turn auth-status changes and
 * optional external refresh triggers into getNewsfeed calls. handleNewsfeedFetchResult then routes
 * each result to the newsfeed stream, the error state or a render-as-web event. dataState joins
 * the latest request, the feature-filtered newsfeed, playback and overlay updates that annotate
 * video items, and follow state. Nothing is fetched until refreshData has emitted a first
 * selection, because every fetch chain waits on refreshFlow.
 */
package com.oblera.publishing.hermes.newsfeed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.flexbox.BoxItem
import com.oblera.publishing.hermes.flexbox.VideoPlaybackStatus
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKey
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKeyConverter
import com.oblera.publishing.hermes.newsfeed.adapter.follow.FollowFlowConverter
import com.oblera.publishing.hermes.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.newsfeed.follow.FollowFeedManager
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.page.PageLoadInfo
import com.oblera.publishing.hermes.performance.PerformanceTool
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.VideoOverlayVisibilityManager
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.mappers.VideoBoxToMediaMapper
import com.oblera.publishing.hermes.stickyloginwall.StickyLoginWallManager
import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconState
import com.oblera.publishing.hermes.tracking.EventPageRefreshStateManager
import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState
import com.oblera.publishing.hermes.tracking.model.PulseTrackingData
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.tracking.progress.ProgressData
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.configuration.PageTheme
import com.oblera.publishing.hermes.ui.common.configuration.PageThemes
import com.oblera.publishing.hermes.ui.common.follow.FavoritesUiConfiguration
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.hermes.util.RefreshTrigger
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.logger.Logger
import java.io.IOException
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Holds per-screen newsfeed state in viewModelScope. Theme, read progress, follow actions and
 * playback of cached media are side channels that share that scope with the fetch pipeline.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NewsfeedViewModel(
    private val newsfeedController: NewsfeedController,
    private val authenticator: Authenticator,
    private val pageDetailsCreator: PageDetailsCreator,
    private val newsfeedMapper: NewsfeedMapper,
    private val componentFeatureResolver: ComponentFeatureResolver,
    private val refreshTrigger: RefreshTrigger?,
    private val readProgressCalculator: PageReadProgressCalculator,
    private val pageThemes: PageThemes,
    private val parcelableCollectionKeyConverter: ParcelableCollectionKeyConverter,
    playbackStateProvider: PlaybackStateProvider,
    currentMediaProvider: CurrentMediaProvider,
    miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
    videoOverlayVisibilityManager: VideoOverlayVisibilityManager,
    castSessionAvailabilityProvider: CastSessionAvailabilityProvider,
    followFlowConverter: FollowFlowConverter,
    private val followFeedManager: FollowFeedManager,
    private val mediaManager: MediaManager,
    private val videoBoxToMediaMapper: VideoBoxToMediaMapper,
    private val stickyLoginWallManager: Optional<StickyLoginWallManager>,
    private val performanceTool: PerformanceTool,
    private val freshFollow: Optional<FreshFollow>,
    private val favoritesUiConfiguration: FavoritesUiConfiguration,
    workflowDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    /**
     * With replay = 1, each re-subscription inside the flatMapLatest chains in init gets the
     * latest selection at once. This is how an auth change refetches the resource that is
     * currently selected.
     */
    private val refreshFlow = MutableSharedFlow<ResourceSelection?>(replay = 1)
    /**
     * Holds the refresh-state tag that getEventPageRefreshState reads for tracking; refreshData,
     * the auth listener and fetch failures update it.
     */
    private val eventPageRefreshStateManager = EventPageRefreshStateManager()

    //State
    private val _loadingState = MutableStateFlow<NewsfeedLoading>(NewsfeedLoading.Full)
    /**
     * Starts as Full, so the first screen shows a full loader before any fetch has run.
     */
    val loadingState: StateFlow<NewsfeedLoading> = _loadingState

    /**
     * Has no replay, so an emission is only seen by active collectors; dataState collects eagerly
     * through featureResolvedNewsfeed from construction on.
     */
    private val _newsfeed = MutableSharedFlow<HermesNewsfeed?>()

    /**
     * Re-filters the latest newsfeed whenever the feature resolver reports an update, keeping only
     * elements the resolver accepts. Nothing is emitted until both sources have produced at least
     * one value.
     */
    private val featureResolvedNewsfeed: Flow<HermesNewsfeed> =
        combine(componentFeatureResolver.featureUpdatesFlow, _newsfeed.filterNotNull()) { _, newsfeed ->
            newsfeed.copy(
                elements =
                    newsfeed.elements.filter { element ->
                        componentFeatureResolver.keep(
                            element.requires,
                            element.fallbackFor,
                            element.data,
                        )
                    },
            )
        }

    /**
     * Stays null until initializeTheme runs; onThemeDataChanged only copies an existing value, so
     * it has no effect before then.
     */
    private val _themeStateFlow = MutableStateFlow<PageLoadInfo.Collection?>(null)
    val themeStateFlow: StateFlow<PageLoadInfo.Collection?> = _themeStateFlow

    // Corresponds to Item's media id
    private val idToMediaMap = ConcurrentHashMap<Long, Media>()

    /**
     * Buffering states are dropped, so buffering does not re-render the list. The seed value from
     * onStart lets dataState emit before any playback source has produced a value. The id comes
     * from the playback state and the provider name from the current playlist.
     */
    private val mediaUpdateFlow =
        combine(
            playbackStateProvider.playbackState
                .filter { it !is PlaybackState.Buffering }
                .distinctUntilChanged(),
            currentMediaProvider.mediaPlaylist,
            miniPlayerVisibilityManager.visibility,
            videoOverlayVisibilityManager.visibility,
            castSessionAvailabilityProvider.isCastSessionAvailable(),
        ) { media, provider, miniPlayerVisible, videoOverlayVisible, isCastSessionAvailable ->
            MediaUpdate(media?.id, provider?.name, miniPlayerVisible, videoOverlayVisible, isCastSessionAvailable)
        }.onStart {
            // Ensure there is always a value
            emit(
                MediaUpdate(
                    mediaId = null,
                    provider = null,
                    miniPlayerVisible = false,
                    videoOverlayVisible = false,
                    isCasting = false,
                ),
            )
        }.distinctUntilChanged()

    /**
     * The first operator compares selections only by forceReload. For example, (A, false) followed
     * by (B, false) is suppressed here, and the new data still arrives through
     * featureResolvedNewsfeed. dataState stays null until a native newsfeed, a media update and
     * the follow flow have all emitted. The last combine merges in the follow flow with the
     * transform returned by getConverter. flowOn moves the upstream work onto workflowDispatcher.
     */
    val dataState =
        combine(
            refreshFlow
                .filterNotNull()
                .distinctUntilChanged { resource, otherResource -> resource.forceReload == otherResource.forceReload },
            featureResolvedNewsfeed,
        ) { _, newsfeed ->
            newsfeed.toData()
        }.combine(mediaUpdateFlow) { data, mediaUpdate ->
            val newItems = data.pageDetails.items.map { item -> mapItemWithVideo(item, mediaUpdate) }
            // Only Standard page details get the video-annotated items; other page types keep
            // their original items.
            if (data.pageDetails is PageDetails.Standard) {
                data.copy(pageDetails = data.pageDetails.copy(items = newItems))
            } else {
                data
            }
        }.combine(followFlowConverter.getFlow(), followFlowConverter.getConverter())
            .distinctUntilChanged()
            .flowOn(workflowDispatcher)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * null means there is no error; getNewsfeed clears it at the start of every fetch.
     */
    private val _errorState = MutableStateFlow<NewsfeedError?>(null)
    val errorState: StateFlow<NewsfeedError?> = _errorState

    /**
     * With replay = 0, an event emitted while no collector is active is not kept, so each event
     * reaches only the collectors present at that moment.
     */
    private val _renderAsWebEvents = MutableSharedFlow<RenderAsWebEvent>(replay = 0)
    val renderAsWebEvents: SharedFlow<RenderAsWebEvent> = _renderAsWebEvents

    private val _newsfeedTrackingData = MutableStateFlow<NewsfeedTrackingData?>(null)
    /**
     * Re-emits on every new refresh selection, stamping the current refresh state. Tracking
     * therefore reflects the latest refresh cause even when the newsfeed itself is unchanged. The
     * value stays null until the first native fetch sets _newsfeedTrackingData.
     */
    val newsfeedTrackingData =
        combine(
            _newsfeedTrackingData,
            refreshFlow.filterNotNull(),
        ) { newsfeedTracking, _ ->
            newsfeedTracking?.copy(
                eventPageRefreshState = getEventPageRefreshState(),
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    //Init part
    init {
        // fetch newsfeed whenever auth state is changed, or refresh manually
        getAuthStatusChanges()
            .flatMapLatest { refreshFlow.filterNotNull() }
            .flatMapLatest { getNewsfeed(it) }
            .handleNewsfeedFetchResult()
            .launchIn(viewModelScope)

        // listen to force refresh from other views
        if (refreshTrigger != null) {
            // Restarts only when the collection resource changes, not when forceReload toggles.
            // Each trigger request for that collection then becomes a forced fetch through
            // getRefreshRequests.
            refreshFlow
                .filterNotNull()
                .distinctUntilChanged { resource, otherResource -> resource.resource == otherResource.resource }
                .flatMapLatest { getRefreshRequests(it) }
                .flatMapLatest { getNewsfeed(it) }
                .handleNewsfeedFetchResult()
                .launchIn(viewModelScope)
        }

        // drop(1) skips the initially observed status, so only later, distinct auth changes mark
        // the refresh state.
        authenticator
            .observeAuthStatus()
            .distinctUntilChanged()
            .drop(1)
            .onEach {
                // The auth-driven fetch chain in init reacts to the same change, and the fetch it
                // causes is then tracked as AUTO.
                eventPageRefreshStateManager.setEventPageRefreshState(EventPageRefreshState.AUTO)
            }.launchIn(viewModelScope)
    }

    //region public methods

    /**
     * Refresh the data for the given collection resource.
     *
     * @param resource The collection resource to refresh
     * @param forceReload Indicates whether to fetch data from the network or use from the local storage when available.
     */
    fun refreshData(
        resource: CollectionResource,
        forceReload: Boolean,
        eventPageRefreshState: EventPageRefreshState,
    ) {
        // The state is set before the emit, so the fetch and tracking updates triggered by this
        // selection already read the new state.
        eventPageRefreshStateManager.setEventPageRefreshState(eventPageRefreshState)
        // Non-suspending; the replay buffer keeps this selection for the collectors in init and
        // for dataState.
        refreshFlow.tryEmit(ResourceSelection(resource, forceReload))
    }

    /**
     * Delegates to the shared manager, whose value refreshData, the auth listener and fetch
     * failures can change.
     */
    fun getEventPageRefreshState(): EventPageRefreshState = eventPageRefreshStateManager.getEventPageRefreshState()

    fun updateReadProgress(items: List<Item>) {
        // Progress is kept inside readProgressCalculator; this view model holds no copy of it.
        readProgressCalculator.updateReadProgress(items)
    }

    fun updateMaxScrollPosition(
        current: Int,
        extent: Int,
        range: Int,
    ) {
        // Passes the raw scroll values through unchanged; any clamping or ratio is done by the
        // calculator.
        readProgressCalculator.updateMaxScrollPosition(current, extent, range)
    }

    fun getReadProgressData(): ProgressData = readProgressCalculator.getProgressData()

    /**
     * Resets the calculator, so progress collected before this call is gone for later
     * getReadProgressData calls.
     */
    fun clearReadProgressData() = readProgressCalculator.restartData()
    //end region

    private fun Flow<NewsfeedFetchResult>.handleNewsfeedFetchResult(): Flow<NewsfeedFetchResult> =
        onEach {
            // Routes each result by kind. An IOException becomes OFFLINE and any other exception
            // becomes GENERIC; a Web result is emitted as a one-shot event.
            when (it) {
                is NewsfeedFetchResult.Web ->
                    _renderAsWebEvents.emit(it.renderAsWeb)

                is NewsfeedFetchResult.Error ->
                    _errorState.value = if (it.exception is IOException) NewsfeedError.OFFLINE else NewsfeedError.GENERIC

                is NewsfeedFetchResult.Native -> {
                    // Feeds featureResolvedNewsfeed and, through it, dataState.
                    _newsfeed.emit(it.newsfeed)

                    // Snapshot taken when the native result arrives; newsfeedTrackingData
                    // re-stamps its refresh state on later selections.
                    _newsfeedTrackingData.value =
                        NewsfeedTrackingData(
                            title = it.newsfeed.title,
                            shareUrl = it.newsfeed.shareUrl,
                            categories = it.newsfeed.statisticsCategories,
                            pulseTracking = it.newsfeed.pulseTracking,
                            eventPageRefreshState = getEventPageRefreshState(),
                        )
                }
            }
        }

    // map all changes in authentication to refresh requests
    private fun getAuthStatusChanges(): Flow<Unit> =
        authenticator
            .observeAuthStatus()
            .map { }
            .catch {
                // Auth errors are treated as a status change
                emit(Unit)
            }

    /**
     * Runs the network call directly inside the calling flatMapLatest and wraps the outcome in a
     * single-value flow. The finally block therefore clears the loading state before that flow is
     * collected.
     */
    private suspend fun getNewsfeed(resourceSelection: ResourceSelection): Flow<NewsfeedFetchResult> {
        // Full when no data has been shown yet, Refresh otherwise. For example, the first load
        // gives Full and a pull-to-refresh after data is shown gives Refresh.
        _loadingState.value =
            if (dataState.value == null) {
                NewsfeedLoading.Full
            } else {
                NewsfeedLoading.Refresh
            }

        // Clears any stale error, so the previous failure stops showing while this fetch runs.
        _errorState.value = null
        return try {
            // Closes the pre-network timing and opens the network timing; the Native branch closes
            // the network timing.
            performanceTool.stopMeasurement("newsfeed_work_before_network_loading")
            performanceTool.startMeasurement("newsfeed_network_loading_time")

            val newsfeed = newsfeedController.getNewsFeed(resourceSelection.resource, resourceSelection.forceReload)
            // Decides between native rendering and handing the page off to web rendering.
            val renderAsWeb = newsfeed.renderAsWeb

            // Only RenderAsWeb.True produces a Web event; the theme is forwarded only when it is a
            // String, otherwise null.
            if (renderAsWeb is RenderAsWeb.True) {
                flowOf(
                    NewsfeedFetchResult.Web(
                        RenderAsWebEvent(
                            renderAsWeb,
                            newsfeed.title,
                            newsfeed.theme as? String,
                        ),
                    ),
                )
            } else {
                // The also block runs while the flow is built, right after the network call
                // returned, not when the flow is collected.
                flowOf(newsfeed)
                    .map { NewsfeedFetchResult.Native(it) }
                    .also {
                        performanceTool.stopMeasurement("newsfeed_network_loading_time")
                        performanceTool.startMeasurement("newsfeed_work_after_network_loading")
                    }
            }
        } catch (exception: Exception) {
            // Every caught exception is logged, the refresh state is cleared and the exception
            // becomes an Error result, so the fetch chain keeps running.
            Logger.e(TAG, exception) { "Error while fetching newsfeed for resource: ${resourceSelection.resource}" }
            eventPageRefreshStateManager.clearEventPageRefreshState()
            flowOf(NewsfeedFetchResult.Error(exception))
        } finally {
            // Runs on success and on failure alike; emit on a MutableStateFlow does not suspend.
            _loadingState.emit(NewsfeedLoading.None)
        }
    }

    /**
     * Items the mapper cannot convert are dropped through mapNotNull; a missing takeoverAd or
     * pulseTracking yields null fields.
     */
    private suspend fun HermesNewsfeed.toData(): NewsfeedData {
        val items =
            elements
                .mapNotNull { newsfeedMapper.toItem(it) }

        return NewsfeedData(
            title = this.title,
            categories = this.statisticsCategories,
            pageDetails = pageDetailsCreator(this, items),
            takeOverAdInvCode = this.takeoverAd?.invCode,
            pulseData = pulseTracking?.mapToPulseTrackingData(),
            collectionShareUrl = this.shareUrl,
        )
    }

    /**
     * Copies the pulse fields one to one into the tracking model.
     */
    private fun PulseTracking.mapToPulseTrackingData(): PulseTrackingData =
        PulseTrackingData(
            pulseObject = this.pulseObject,
            experimentIds = this.pulseExperiments,
            customPulseEvents = this.events,
        )

    /**
     * Only BoxItem instances can carry video annotations; every other item is returned as it is.
     */
    private suspend fun mapItemWithVideo(
        item: Item,
        mediaUpdate: MediaUpdate,
    ): Item =
        if (item is BoxItem) {
            mapBoxItemWithVideo(item, mediaUpdate)
        } else {
            item
        }

    private suspend fun mapBoxItemWithVideo(
        item: BoxItem,
        mediaUpdate: MediaUpdate,
    ): BoxItem {
        val box = item.box
        // Only a StandardBox is searched; any other box leaves the item unchanged.
        if (box !is StandardBox) return item

        // Takes the first VideoBox found depth-first among the children; with none, the item is
        // returned unchanged.
        val videoBox = box.getVideoBox() ?: return item
        val mediaId = videoBox.videoAsset.id

        // Caches one Media per video asset id, so the first mapping wins and play() can look it up
        // later by id.
        if (idToMediaMap[mediaId] == null) {
            idToMediaMap[mediaId] = videoBoxToMediaMapper.map(videoBox, null)
        }

        // A match needs a non-null playback id. For example, an update with id 42 matches a box
        // with asset id 42, while a null id matches nothing.
        val isSameMedia = mediaUpdate.mediaId != null && mediaUpdate.mediaId == mediaId
        // Only the item whose media is currently playing is flagged as being in the mini player.
        val actualMiniPlayerVisibility = mediaUpdate.miniPlayerVisible && isSameMedia

        // currentTimestamp is read at mapping time, so it changes every time the item is rebuilt;
        // provider falls back to an empty string.
        return item.copy(
            customData =
                mapOf(
                    "mediaId" to videoBox.videoAsset.id,
                    "isAutoPlay" to videoBox.isAutoPlay,
                    "isInMiniPlayer" to actualMiniPlayerVisibility,
                    "videoOverlayVisible" to mediaUpdate.videoOverlayVisible,
                    "provider" to (mediaUpdate.provider ?: ""),
                    "playbackStatus" to getVideoPlaybackStatus(videoBox.isLooped, isSameMedia),
                    "currentTimestamp" to System.currentTimeMillis(),
                ),
        )
    }

    /**
     * Looping takes precedence. For example, a looped box that is the current media gives LOOPED,
     * and a non-looped current box gives PLAYING.
     */
    private fun getVideoPlaybackStatus(
        isLooped: Boolean,
        isSameMedia: Boolean,
    ) = when {
        isLooped -> VideoPlaybackStatus.LOOPED
        isSameMedia -> VideoPlaybackStatus.PLAYING
        else -> VideoPlaybackStatus.TEASER
    }

    /**
     * Recurses through nested StandardBox children and returns the first VideoBox found, or null.
     */
    private fun Box.getVideoBox(): VideoBox? =
        when (this) {
            is VideoBox -> this
            is StandardBox -> children.firstNotNullOfOrNull { it.getVideoBox() }
            else -> null
        }

    /**
     * Called only from the chain that init starts after a non-null check of refreshTrigger. Each
     * trigger request becomes the same selection with forceReload set to true.
     */
    private fun getRefreshRequests(resourceSelection: ResourceSelection): Flow<ResourceSelection> =
        refreshTrigger!!
            .refreshRequests(resourceSelection.resource.collectionId)
            .map { resourceSelection.copy(forceReload = true) }

    /**
     * Snapshot of the playback and overlay signals used to annotate video items.
     */
    private data class MediaUpdate(
        val mediaId: Long?,
        val provider: String?,
        val miniPlayerVisible: Boolean,
        val videoOverlayVisible: Boolean,
        val isCasting: Boolean,
    )

    //region Theme management
    /**
     * Sets a default theme for the given collection key when no theme has been set yet.
     */
    fun initializeTheme(
        theme: String?,
        collectionKey: ParcelableCollectionKey,
    ) {
        /**
         * Only the first call sets the theme; later calls are ignored, so updates made by
         * onThemeDataChanged are not overwritten.
         */
        if (themeStateFlow.value == null) {
            val pageInfoData = createDefaultTheme(theme, collectionKey)
            _themeStateFlow.value = pageInfoData
        }
    }

    private fun createDefaultTheme(
        theme: String?,
        collectionKey: ParcelableCollectionKey,
    ): PageLoadInfo.Collection {
        // The collection id and title come from the converted key, and the colours come from the
        // theme lookup.
        val collectionResource = parcelableCollectionKeyConverter.toResourceCollection(collectionKey)
        val defaultThemeData = pageThemes.forTheme(theme)

        // A missing collection title becomes an empty string.
        return PageLoadInfo.Collection(
            id = collectionResource.collectionId,
            title = collectionResource.collectionTitle.orEmpty(),
            theme = theme,
            toolbarBackgroundColor = defaultThemeData.toolbarColor,
            toolbarBorderColor = defaultThemeData.toolbarUnderlineColor,
            toolbarDividerColor = defaultThemeData.toolbarDividerColor,
            backgroundColor = defaultThemeData.bgColor,
            progressBarColor = defaultThemeData.progressBarColor,
        )
    }

    /**
     * Returns null when the theme is not a String.
     */
    internal fun getPageTheme(theme: Any?): PageTheme? = (theme as? String)?.let { pageThemes.forTheme(it) }
    //endregion

    internal fun getStickyLoginWallManager(): StickyLoginWallManager? = stickyLoginWallManager.getOrNull()

    /**
     * Does nothing while the theme state is still null. The title is taken from the resource
     * title, then the data title, then an empty string. The divider colour keeps the previous
     * value, or EmptyValue() if there was none, and the progress bar colour is carried over by
     * copy.
     */
    fun onThemeDataChanged(
        data: NewsfeedData,
        selectedResource: CollectionResource,
    ) {
        _themeStateFlow.value =
            themeStateFlow.value?.copy(
                id = selectedResource.collectionId,
                title = selectedResource.collectionTitle ?: data.title.orEmpty(),
                theme = data.theme,
                toolbarBackgroundColor = data.toolbarBackgroundColor,
                toolbarBorderColor = data.toolbarBorderColor,
                toolbarDividerColor = themeStateFlow.value?.toolbarDividerColor ?: EmptyValue(),
                backgroundColor = data.backgroundColor,
            )
    }

    //region Follow

    internal fun followFeed(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ) {
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared while it
        // is still running.
        viewModelScope.launch {
            followFeedManager.followFeed(id, type, title)
        }
    }

    /**
     * Pure delegation; the item is built entirely by followFeedManager.
     */
    internal fun createUiFollowItem(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): UiFollowItem = followFeedManager.createUiFollowItem(id, type, title)

    /**
     * The returned flow comes straight from followFeedManager and is not cached here.
     */
    internal fun getFollowToolbarIconStateFlow(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): Flow<FollowToolbarIconState> = followFeedManager.getFollowToolbarIconState(id, type, title)

    /**
     * Same delegation pattern as the toolbar icon state, for the floating follow view.
     */
    internal fun getFollowFloatingViewVisibleState(
        id: String,
        type: CollectionPagesQuery.CollectionType,
        title: String,
    ): Flow<Boolean> = followFeedManager.getFollowFloatingViewVisibleState(id, type, title)

    //endregion

    fun play(
        mediaId: Long,
        mediaRootContext: MediaRootContext,
    ) {
        // The media is null if no video with this id has been mapped by mapBoxItemWithVideo; it is
        // passed to play as it is.
        val media = idToMediaMap[mediaId]
        viewModelScope.launch { mediaManager.play(media, newsfeedViewModel = this@NewsfeedViewModel, mediaRootContext) }
    }

    fun onCollectionRendered(resource: CollectionResource) {
        // Only rendering the favorites collection records a visit; when freshFollow is absent this
        // is a no-op.
        if (resource.collectionId == favoritesUiConfiguration.favoritesCollectionKey) {
            freshFollow.getOrNull()?.updateLastFollowPageVisit()
        }
    }

    /**
     * The three outcomes of getNewsfeed, routed by handleNewsfeedFetchResult.
     */
    private sealed interface NewsfeedFetchResult {
        data class Native(
            val newsfeed: HermesNewsfeed,
        ) : NewsfeedFetchResult

        data class Web(
            val renderAsWeb: RenderAsWebEvent,
        ) : NewsfeedFetchResult

        data class Error(
            val exception: Exception,
        ) : NewsfeedFetchResult
    }

    /**
     * Pairs the resource with the reload flag; forceReload defaults to false.
     */
    private data class ResourceSelection(
        val resource: CollectionResource,
        val forceReload: Boolean = false,
    )

    /**
     * Values exposed through newsfeedTrackingData; eventPageRefreshState is re-stamped on each new
     * refresh selection.
     */
    data class NewsfeedTrackingData(
        val title: String?,
        val shareUrl: String?,
        val categories: List<String>?,
        val pulseTracking: PulseTracking?,
        val eventPageRefreshState: EventPageRefreshState?,
    )

    companion object {
        /**
         * Log tag used when a newsfeed fetch fails.
         */
        private const val TAG = "NewsfeedViewModel"
    }
}
