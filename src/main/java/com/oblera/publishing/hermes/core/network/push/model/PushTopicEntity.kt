package com.oblera.publishing.hermes.core.network.push.model

import kotlinx.serialization.Serializable

/**
 * A push topic as the push API sends and takes it; [subscribe] tells whether the device gets it.
 */
@Serializable
data class PushTopicEntity(
    val id: String,
    val title: String,
    val description: String = "",
    val subscribe: Boolean,
)
