package com.oblera.publishing.hermes.newsfeed.viewmodel

/**
 * OFFLINE when the feed failed for want of a network, GENERIC for every other failure.
 */
enum class NewsfeedError {
    OFFLINE,
    GENERIC,
}
