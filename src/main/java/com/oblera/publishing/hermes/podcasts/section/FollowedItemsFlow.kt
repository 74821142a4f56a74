/*
 * Exposes an upstream flow of followed items with every list reduced to its podcast entries via
 * FollowedItemsFilterCollector, one collector per collection.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.follow.api.model.FollowedItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowedItemsFlow internal constructor(
    private val upstream: Flow<@JvmWildcard List<FollowedItem>>
) : Flow<@JvmWildcard List<FollowedItem>> {

    override suspend fun collect(
        collector: FlowCollector<@JvmWildcard List<FollowedItem>>
    ) {
        upstream.collect(FollowedItemsFilterCollector(collector))
    }
}
