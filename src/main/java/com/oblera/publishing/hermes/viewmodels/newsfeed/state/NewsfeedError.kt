/*
 * Separates an offline newsfeed error from any other, generic one.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed.state

enum class NewsfeedError {
    OFFLINE,
    GENERIC
}
