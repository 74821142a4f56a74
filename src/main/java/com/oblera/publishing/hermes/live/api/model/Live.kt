/*
 * Serializable live blog payload pairing a liveblog with its entries, exposing shortcuts to its
 * id, pinned entry and feeds.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
public data class Live (
    val liveblog : Liveblog,
    val feed : Feed? = null,
    val entries : List<LiveMessage>,
    val meta: Meta? = null,

    ) {
    val liveBlogId : Int = liveblog.id
    val pinnedEntryId : Int? = liveblog.meta.pinnedEntryId
    val pinnedEntryFeedId : String? = liveblog.meta.pinnedEntryFeedId
    val feeds : List<Feed> = liveblog.feeds

    /**
     * Linear scan that returns true on the first matching entry id, and false for an empty list.
     */
    fun containsPinnedItem(pinnedEntryId: Int): Boolean {
        entries.forEach {
            if (it.id == pinnedEntryId) {
                return true
            }
        }
        return false
    }

    fun getEntriesCount(): Int {
        // Reports 0 when meta is absent.
        return this.meta?.count ?: 0
    }
}
