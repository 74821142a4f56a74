package com.oblera.publishing.stream.client.model

import kotlinx.serialization.Serializable

/**
 * The `_links` of a HAL response; next points at the following page.
 */
@Serializable
data class HalLinks(
    val self: HalLink? = null,
    val next: HalLink? = null,
)
