package com.oblera.publishing.hermes.newsfeed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface CollapsingTabBarEvents {
    /**
     * A flow of flows: each outer emission is its own stream of Int collapsed offsets.
     */
    val collapsedOffsetFlow: Flow<Flow<Int>>
}

/** The events of the tabs that hold [fragment], whose app bar it follows; a screen opened outside the tabs gets none. */
fun collapsingTabBarEventsAround(fragment: Fragment): CollapsingTabBarEvents =
    generateSequence(fragment.parentFragment) { it.parentFragment }
        .filterIsInstance<CollapsingTabBarEvents>()
        .firstOrNull()
        ?: object : CollapsingTabBarEvents {
            override val collapsedOffsetFlow = emptyFlow<Flow<Int>>()
        }
