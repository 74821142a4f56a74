/*
 * Forwards each emitted list of followed items after dropping every item whose identity context is
 * not the podcast context.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowedItem

import kotlinx.coroutines.flow.FlowCollector

internal class FollowedItemsFilterCollector<T>(
    private val collector: FlowCollector<@JvmWildcard List<FollowedItem>>
) : FlowCollector<@JvmWildcard T> {

    override suspend fun emit(value: T) {
        // An empty list, or one with no podcast items, is still emitted downstream as an empty
        // list.
        collector.emit(
            (value as List<FollowedItem>)
                .filter { followedItem ->
                    followedItem.identity.context == FollowContext.Podcast
                }
        )
    }
}
