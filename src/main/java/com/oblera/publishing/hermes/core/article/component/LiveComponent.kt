package com.oblera.publishing.hermes.core.article.component

/**
 * A live blog of a [publication]; [ads] say where ads go between its messages.
 */
data class LiveComponent(
    val id: String,
    val publication: String?,
    val placement: String?,
    val limit: Int?,
    val ads: Ads?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    /**
     * The first ad comes after [Positions.start] messages, then one every [Positions.recurring].
     */
    data class Ads(
        val positions: Positions,
        val variants: List<AdComponent.Variant>,
    ) {
        data class Positions(val start: Int, val recurring: Int)
    }

    companion object {
        const val TYPE = "live-blog"
    }
}
