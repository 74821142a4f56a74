/*
 * Holds one live blog's loaded messages with the server's entry total, and returns updated copies
 * as new messages, next pages and feed updates arrive; each of these updates clears the stored
 * error.
 */
package com.oblera.publishing.hermes.live

import com.oblera.publishing.hermes.live.api.model.LiveMessage
import com.oblera.publishing.hermes.live.api.model.LiveMessageType
import com.oblera.publishing.hermes.live.api.model.LiveMeta
import com.oblera.publishing.hermes.live.api.model.toFeedData

data class LiveData(
    val liveBlogId: Int,
    val data: List<LiveMessage>,
    val entriesCount: Int,
    val meta: LiveMeta?,
    val feedData: FeedData?,
    val error: LiveNextPageError? = null,
) {
    /**
     * True while the server total exceeds the loaded count, e.g. 40 entries with 20 loaded.
     */
    fun isMoreData(): Boolean = entriesCount > data.size
    /**
     * The count goes up by one for a PUBLISH message and down by one for a DELETE.
     */
    fun addNewMessage(newMessage: NewData.NewMessage): LiveData =
        copy(
            data = data.updateWith(newMessage),
            entriesCount = when (newMessage.messageContent.type) {
                LiveMessageType.PUBLISH -> entriesCount + 1
                LiveMessageType.DELETE -> entriesCount - 1
                LiveMessageType.UPDATE -> entriesCount
            },
            error = null
        )

    /**
     * PUBLISH puts the body at the head, so the newest comes first; DELETE drops by id, and UPDATE
     * swaps the body in by id and keeps positions.
     */
    private fun List<LiveMessage>.updateWith(
        newMessage: NewData.NewMessage
    ): List<LiveMessage> {
        val messageType = newMessage.messageContent.type
        val messageBody = newMessage.messageContent.body
        return when (messageType) {
            LiveMessageType.PUBLISH -> listOf(messageBody) + this
            // A DELETE for an id that is not loaded leaves the list as it is, yet addNewMessage
            // still lowers the count by one.
            LiveMessageType.DELETE -> filter { it.id != messageBody.id }
            LiveMessageType.UPDATE -> map {
                if (it.id == messageBody.id) messageBody else it
            }
        }
    }

    /**
     * The page's total replaces the local count, and any error is cleared.
     */
    fun addNextPage(nextPage: NewData.NextPage): LiveData =
        copy(
            data = data + nextPage.messages,
            entriesCount = nextPage.entriesCount,
            error = null
        )

    /**
     * Replaces the whole feed data with the converted update body rather than merging it.
     */
    fun updateFeed(newFeedUpdate: NewData.NewFeedUpdate): LiveData {
        return copy(feedData = newFeedUpdate.feedUpdateContent.body.toFeedData(), error = null)
    }

    /**
     * Keeps the first entry for each id, so a message that appears both at the head and further
     * down keeps only its head copy.
     */
    fun removeRedundantCopyOfPinnedMessage(): LiveData = copy(data = data.distinctBy { it.id })
}
