/*
 * Turns the repository's stream of pushes into a one-shot list for callers that need a single
 * read.
 */
package com.oblera.publishing.hermes.core.pushhistory.controller

import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush
import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import kotlinx.coroutines.flow.first

/**
 * The pushes stored at the moment of the call.
 */
class HermesPushHistoryController(
    private val pushHistoryRepository: PushHistoryRepository,
) : PushHistoryController {
    /**
     * first() suspends until the flow emits, then stops collecting; a flow that completes without
     * emitting throws NoSuchElementException.
     */
    override suspend fun pushes(): List<HermesPush> = pushHistoryRepository.pushes().first()
}
