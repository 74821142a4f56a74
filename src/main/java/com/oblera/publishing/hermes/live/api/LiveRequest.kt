/*
 * JSON-RPC request body built and sent by sendLiveRequest.
 */
package com.oblera.publishing.hermes.live.api

import kotlinx.serialization.Serializable

@Serializable
data class LiveRequest(
    val id: Int,
    val method: String,
    val params: Map<String, String>,
    val jsonrpc: String
)
