package com.oblera.publishing.hermes.core.article

/**
 * What a linked page offers to show inline: its source and, for embeds, [embed].
 */
data class EnrichmentData(
    val type: String?,
    val source: String?,
    val canonicalUrl: String?,
    val embed: EmbedData?,
) {
    data class EmbedData(
        val html: String?,
        val iframeUrl: String?,
        val width: Int?,
        val height: Int?,
        val aspectRatio: Float?,
    )
}
