package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository
import com.oblera.publishing.logger.Logger

/**
 * Asks the comments API whether the newsroom takes down-votes and keeps the answer for the comments
 * screen. A brand that ignores the remote config keeps down-votes off; a failed request leaves them
 * off and fails the element, so a later launch asks again.
 */
class DownvotesEnabledInitializer(
    private val coreCommentsApi: CoreCommentsApi,
    private val configuration: Configuration,
    private val downvotingConfigRepository: DownvotingConfigRepository,
) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        if (configuration.commentsConfig.ignoreRemoteConfig) return true
        return try {
            val newsroom = configuration.commentsConfig.publisherId.get(null)
            downvotingConfigRepository.downvotingEnabled = coreCommentsApi.getVotesConfig(newsroom).downvotesEnabled
            true
        } catch (exception: Exception) {
            Logger.e(TAG, "Could not read the comments' votes config")
            false
        }
    }

    private companion object {
        val TAG = DownvotesEnabledInitializer::class.java.simpleName
    }
}
