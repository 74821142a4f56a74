package com.oblera.publishing.hermes.core.network.curated

/** One playlist's query: the API key (client) it is asked under and its query parameters. */
data class CuratedPlaylistQueryParams(
    val apiKey: String,
    val queryParams: Map<String, String>,
)
