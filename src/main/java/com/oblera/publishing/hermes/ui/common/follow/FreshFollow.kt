package com.oblera.publishing.hermes.ui.common.follow

import kotlinx.coroutines.flow.Flow

/**
 * Whether the favorites feed holds followed articles newer than the user's last visit to it.
 */
interface FreshFollow {
    val areFeedFreshFollowItemsAvailable: Flow<Boolean>

    /** Records a visit to the favorites feed now. */
    fun updateLastFollowPageVisit()
}
