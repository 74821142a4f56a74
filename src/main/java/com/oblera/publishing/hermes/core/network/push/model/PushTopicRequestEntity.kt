/*
 * Serializable request body that sends an application's platform and push topics, with labels and
 * sdrn defaulting to null.
 */
package com.oblera.publishing.hermes.core.network.push.model

import kotlinx.serialization.Serializable

@Serializable
data class PushTopicRequestEntity(
    val applicationId: String,
    val platform: String,
    val topics: List<PushTopicEntity>,
    val labels: LabelsEntity? = null,
    val sdrn: String? = null,
)
