package com.oblera.follow.fresh

import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * [FreshFollow] from the follow API: whether articles of followed items came after the last visit
 * to the favorites feed, asked again after each visit.
 */
internal class FreshFollowManager(
    private val repository: FreshFollowRepository,
    private val applicationScope: CoroutineScope,
) : FreshFollow {
    private val visits = MutableStateFlow(0)

    override val areFeedFreshFollowItemsAvailable: Flow<Boolean> =
        visits.map { repository.getFollowedArticles().isNotEmpty() }

    override fun updateLastFollowPageVisit() {
        applicationScope.launch {
            repository.updateLastFollowPageVisit()
            visits.update { it + 1 }
        }
    }
}
