package com.oblera.publishing.hermes.newsfeed.viewmodel

/**
 * Full while a feed loads with nothing shown yet, Refresh while a shown feed reloads, else None.
 */
enum class NewsfeedLoading {
    None,
    Full,
    Refresh,
}
