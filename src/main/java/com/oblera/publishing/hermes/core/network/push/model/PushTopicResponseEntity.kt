/*
 * Serializable response carrying platform, application id and push topics, without the request's
 * labels or sdrn fields.
 */
package com.oblera.publishing.hermes.core.network.push.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTopicResponseEntity(
    val platform: String,
    val applicationId: String,
    val topics: List<PushTopicEntity>,
)
