package com.oblera.publishing.hermes.core.push.model

/**
 * A push topic the user may subscribe to.
 */
data class HermesPushTopic(
    val id: String,
    val title: String,
    val description: String,
    val subscribed: Boolean,
)
