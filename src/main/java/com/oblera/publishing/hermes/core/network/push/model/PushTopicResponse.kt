/*
 * Holds a push topic reply; Moshi's code generation supplies its JSON adapter.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTopicResponse(val platform: String, val applicationId: String, val topics: List<PushTopic>)
