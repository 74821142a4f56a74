/*
 * Engagement event for a remote teaser, with an optional tracking payload string.
 */
package com.oblera.publishing.hermes.tracking.model

data class RemoteTeaserEngagementEvent(
    val trackingPayload: String?,
) : Event()
