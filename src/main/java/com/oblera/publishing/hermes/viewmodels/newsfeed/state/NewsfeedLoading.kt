/*
 * Loading state of the newsfeed: none, full, or refresh.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed.state

enum class NewsfeedLoading {
    None,

    Full,

    Refresh
}
