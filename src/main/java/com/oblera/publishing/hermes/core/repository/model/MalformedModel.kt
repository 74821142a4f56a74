package com.oblera.publishing.hermes.core.repository.model

/**
 * A feed element that could not be read, kept so the feed can show or drop it.
 *
 * @param adapterName the reader that failed
 */
data class MalformedModel(
    val adapterName: String?,
    val type: String?,
    val subtype: String,
    val exception: Throwable?,
)
