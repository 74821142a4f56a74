package com.oblera.publishing.hermes.util

import kotlinx.coroutines.flow.Flow

/**
 * Requests from other views to reload the feed of a collection.
 */
interface RefreshTrigger {
    fun refreshRequests(collectionId: String): Flow<Unit>
}
