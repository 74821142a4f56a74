/*
 * Groups an application's platform and push topic choices, with optional labels that default to
 * null.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTopicRequest(
    val applicationId: String,
    val platform: String,
    val topics: List<PushTopic>,
    val labels: Labels? = null
)
