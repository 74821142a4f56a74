package com.oblera.publishing.hermes.core.repository

/**
 * Values of the app's remote config that article transformers read.
 */
interface RemoteConfig {
    /** Ids of the articles whose live blog is in the A/B test; empty means every article. */
    suspend fun fetchEnabledArticlesWithLiveBlog(): List<String>

    /** Highest test group that is not in the live blog test's control group. */
    suspend fun fetchEnableLiveBlogTestGroup(): Int
}
