package com.oblera.publishing.hermes.core.configuration

data class CommentsConfig(
    val publisherId: PublisherId,
    val ignoreRemoteConfig: Boolean = false,
) {
    /**
     * The comments publisher of an article: the one of its section, else the default.
     */
    class PublisherId(
        private val default: String,
        private val bySection: Map<String, String> = emptyMap(),
    ) {
        fun get(sectionStatisticsName: String?): String = bySection[sectionStatisticsName] ?: default
    }
}
