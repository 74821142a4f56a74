package com.oblera.publishing.hermes.newsfeed

import kotlinx.coroutines.flow.Flow

interface CollapsingTabBarEvents {
    /**
     * A flow of flows: each outer emission is its own stream of Int collapsed offsets.
     */
    val collapsedOffsetFlow: Flow<Flow<Int>>
}
