/*
 * Serializable Update subtype pairing a LiveMessageType with a LiveMessage body.
 */
package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageContent(val type: LiveMessageType, val body: LiveMessage) : Update()
