package com.oblera.publishing.hermes.web.common.pulltorefresh

/** The web pages that the reader may refresh by pulling down: those whose address matches a pattern. */
class WebPullToRefreshWhitelistRepository(private val whitelistedUrlPatterns: List<Regex>) {
    fun provideWhitelistedUrlPatterns(): List<Regex> = whitelistedUrlPatterns
}
