/*
 * Counts the stored bookmarks and reports the count through Tracker as a BookmarkCountEvent. The
 * work runs on the IO dispatcher after a 3000 ms delay, so doInitialize suspends at least that
 * long.
 */
package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.events.BookmarkCountEvent
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BoookmarkCountLaunchTracker(
    private val bookmarkRepo: BookmarkRepository,
    private val dispatcherProvider: DispatcherProvider
) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        // Always true. Counting and tracking errors are only logged, so they
        // never fail initialization.
        return withContext(dispatcherProvider.io) {
            try {
                // Wait a few seconds before counting
                delay(3000)
                // This runs on the IO dispatcher set by withContext. If the repository throws,
                // tracking is skipped and the catch below runs.
                val bookmarkCount = bookmarkRepo.bookmarkCount()
                Tracker.track(
                    BookmarkCountEvent(bookmarkCount)
                )
            } catch (exception: Exception) {
                // Only a message is logged. The exception itself is not passed to the logger.
                Logger.e(TAG, "Error while trying to track bookmarks count")
            }
            true
        }
    }

    private companion object {
        val TAG = BoookmarkCountLaunchTracker::class.java.simpleName
    }
}
