/*
 * Wraps product ids, and toString joins them with commas, for example a,b.
 */
package com.oblera.publishing.hermes.core.access.model

data class ProductIds(
    private val productIds: List<String>
) {
    override fun toString() = productIds.joinToString(",")
}
