/*
 * One experiment variant: its type, a percentage, an offer flag and nullable offer header,
 * preamble and button texts.
 */
package com.oblera.publishing.hermes.core.podcast.experiments.model

data class Variant(
    val id: Int,
    val type: VariantType,
    val percentage: Int,
    val offer: Boolean,
    val offerHeader: String?,
    val offerPreamble: String?,
    val offerButton: String?
)
