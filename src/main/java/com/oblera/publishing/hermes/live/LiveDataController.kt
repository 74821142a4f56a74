/*
 * Produces a stream of live-blog snapshots. One first-page fetch seeds a `LiveData`, and push
 * messages and older-page results are then folded into it one at a time. A pinned entry missing
 * from the first page is fetched on its own and put at the front. Failures while loading the
 * pinned entry or older pages are turned into null or an error flag, so the stream keeps going. A
 * failure on the first-page fetch is not caught here.
 */
package com.oblera.publishing.hermes.live

import com.oblera.publishing.hermes.live.api.EventHubApi
import com.oblera.publishing.hermes.live.api.LiveApi
import com.oblera.publishing.hermes.live.api.liveBlog
import com.oblera.publishing.hermes.live.api.model.Feed
import com.oblera.publishing.hermes.live.api.model.FeedUpdateContent
import com.oblera.publishing.hermes.live.api.model.Live
import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.MessageContent
import com.oblera.publishing.hermes.live.api.model.toFeedData
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest

/**
LiveDataController is responsible for fetching and managing live blog data.

The initial data is fetched using [liveApi].
The live updates are fetched using [eventHubApi].

Additional messages (older than initial data) are fetched using [liveApi]
whenever `refreshFlow` emits the id of the last loaded message.

The result of the `getLiveData` function is a [Flow] of [LiveData].
The flow first emits the initial data and then updates it with new data as it becomes available.
The current data is also emitted again every [RESEND_INTERVAL_IN_SECONDS] seconds.
 */
public class LiveDataController(
    private val eventHubApi: EventHubApi,
    private val liveApi: LiveApi,
) {
    /**
     * `flatMapConcat` receives exactly one value, so the push subscription and page requests start
     * only after the initial fetch has finished. The subscription needs that fetch's feed id.
     * `scan` emits the seed snapshot first, then one folded snapshot per update. Each fold also
     * drops a duplicated pinned copy.
     */
    fun getLiveData(
        liveBlogId: Int,
        publisher: String,
        placement: Int? = null,
        limit: Int? = null,
        refreshFlow: MutableSharedFlow<Int>,
        environment: LiveEnvironment = LiveEnvironment.PROD,
        pinnedEntryId: Int? = null,// override pinned entry id
    ): Flow<LiveData> = flow {
        // The same default is used for older pages. For example, a `limit` of null becomes 20 for
        // every page request.
        emit(getInitialData(liveBlogId, publisher, placement, limit ?: DEFAULT_LIMIT, environment, pinnedEntryId))
    }.flatMapConcat { data ->
        merge(
            getLiveUpdates(liveBlogId, publisher, data.feedData?.id),
            getNextPage(liveBlogId, publisher, placement, limit ?: DEFAULT_LIMIT, refreshFlow, environment),
        )
            .scan(data) { currentState, newData ->
                when (newData) {
                    is NewData.NewMessage -> currentState.addNewMessage(newData)
                    is NewData.NextPage -> currentState.addNextPage(newData)
                    is NewData.NextPageError -> currentState.error()
                    is NewData.NewFeedUpdate -> currentState.updateFeed(newData)
                }
                    .removeRedundantCopyOfPinnedMessage()
            }
            .replayEvery(RESEND_INTERVAL_IN_SECONDS)
    }

    private fun LiveData.error(): LiveData = copy(
        error = LiveNextPageError,
    )

    suspend fun getInitialData(
        liveBlogId: Int,
        publisher: String,
        placement: Int?,
        limit: Int,
        environment: LiveEnvironment,
        pinnedEntryId: Int?,
    ): LiveData {
        val live = liveApi.liveBlog(
            publisherId = publisher,
            liveBlogId = liveBlogId,
            limit = limit,
            placement = placement,
            environment = environment,
        )
        // The caller's id wins over the server's. It is also written into `meta`, so later steps
        // see the same override.
        val pinnedId = pinnedEntryId ?: live.pinnedEntryId
        // This is null when there is no pinned id, when the entry is already loaded, or when
        // fetching it failed.
        val missingPinnedEntry = fetchMissingPinnedEntry(publisher, pinnedId, live)
        return LiveData(
            liveBlogId = live.liveBlogId,
            data = live.entries.addMissingPinnedEntry(missingPinnedEntry),
            entriesCount = live.getEntriesCount(),
            meta = live.liveblog.meta.copy(
                pinnedEntryId = pinnedId,
            ),
            feedData = live.feed?.toFeedData(),
        )
    }

    private suspend fun fetchMissingPinnedEntry(
        publisher: String,
        pinnedEntryId: Int?,
        live: Live,
    ): LiveMessage? {
        return if (pinnedEntryId != null && !live.containsPinnedItem(pinnedEntryId)) {
            getMissingPinnedMessage(pinnedEntryId, live.pinnedEntryFeedId, live.feeds, publisher)
        } else {
            null
        }
    }

    // The missing pinned entry is placed in front of the fetched entries
    private fun List<LiveMessage>.addMissingPinnedEntry(pinnedEntry: LiveMessage?): List<LiveMessage> {
        return pinnedEntry?.let { listOf(it) + this } ?: this
    }

    /**
     * This `when` has no `else`, so it compiles only because these two types cover every kind of
     * message item. `feedId` may be null if the first response had no feed.
     */
    private fun getLiveUpdates(liveBlogId: Int, publisher: String, feedId: String?): Flow<NewData> {
        return eventHubApi.getLiveResultMessages(publisher, liveBlogId, feedId)
            .map {
                when (it) {
                    is MessageContent -> NewData.NewMessage(it)
                    is FeedUpdateContent -> NewData.NewFeedUpdate(it)
                }
            }
    }

    private suspend fun getMissingPinnedMessage(
        pinnedEntryId: Int,
        pinnedEntryFeedId: String?,
        feeds: List<Feed>,
        publisher: String,
    ): LiveMessage? {
        // The feed id comes from the pinned entry's feed first, then from the first listed feed.
        // If neither exists, the method returns null without calling the API.
        val feedId = pinnedEntryFeedId ?: feeds.firstOrNull()?.id ?: return null
        return try {
            // Any `Exception` here is logged and becomes null, so the initial snapshot still loads
            // without the pinned entry.
            liveApi.entry(publisher, pinnedEntryId, feedId)

        } catch (e: Exception) {
            Logger.e(TAG, e) { "Problem with fetching pinned message" }
            null
        }
    }

    private fun getNextPage(
        liveBlogId: Int,
        publisher: String,
        placement: Int?,
        limit: Int,
        refreshFlow: MutableSharedFlow<Int>,
        environment: LiveEnvironment,
    ): Flow<NewData> {
        // `map` runs one fetch per emitted id. The next id waits until the current fetch returns.
        return refreshFlow.map { lastMessageId ->
            fetchNextPage(lastMessageId, liveBlogId, publisher, placement, limit, environment)
        }
    }

    private suspend fun fetchNextPage(
        lastMessageId: Int,
        liveBlogId: Int,
        publisher: String,
        placement: Int?,
        limit: Int,
        environment: LiveEnvironment,
    ): NewData = try {
        // The page is asked for relative to the last loaded id. For example, a last id of 500
        // sends `before` = 499.
        val result = liveApi.liveBlog(
            publisherId = publisher,
            liveBlogId = liveBlogId,
            limit = limit,
            placement = placement,
            before = lastMessageId - 1,
            environment = environment,
        )
        NewData.NextPage(result.entries, result.getEntriesCount())
    } catch (e: Exception) {
        // Any failure becomes a value rather than an exception. The fold then only sets the error
        // marker, keeps the loaded entries, and leaves the stream open for later ids.
        NewData.NextPageError
    }


    /**
     * `transformLatest` cancels the running loop whenever a newer snapshot arrives, so only the
     * latest one is repeated. The timer restarts from that snapshot. For example, with states at 0
     * s and 30 s, repeats come at 90 s, 150 s, and so on. The loop never ends, so the stream
     * completes only when the collector cancels it.
     */
    private fun Flow<LiveData>.replayEvery(seconds: Int): Flow<LiveData> =
        transformLatest { data ->
            emitAll(
                flow {
                    emit(data)
                    while (true) {
                        // The multiplication is done in Long. For example, 60 seconds gives a
                        // delay of 60000 ms.
                        delay(seconds * 1000L)
                        emit(data)
                    }
                }
            )
        }

    companion object {
        const val RESEND_INTERVAL_IN_SECONDS = 60
        private const val TAG = "LiveDataController"
        /**
         * This is the page size used when the caller passes no limit.
         */
        const val DEFAULT_LIMIT = 20
    }
}
