/*
 * Holds one news item as an ItemModel, passing its id, requires and fallbackFor to the base class,
 * with nested value types for its timeline, sections, paywall state and image.
 */
package com.oblera.publishing.hermes.core.repository.model

import com.oblera.publishing.iris.model.article.CreationTeaser
import java.time.ZonedDateTime

/**
 * All properties are read-only except bookmarked, which can change after construction; darkSkin,
 * forcePremium, external and bookmarked default to false, while alert and commentsCount default to
 * null.
 */
data class News(
    override val id: String,
    val kicker: String,
    val title: String,
    val standFirst: String,
    val url: String?,
    val timeline: Timeline?,
    val image: Image?,
    val hotness: Int,
    val lifetime: Int,
    val sections: List<Section>,
    val paywall: Paywall,
    val publication: String,
    val darkSkin: Boolean = false,
    val cardSize: String?,
    val forcePremium: Boolean = false,
    val alert: String? = null,
    val commentsCount: Int? = null,
    val external: Boolean = false,
    var bookmarked: Boolean = false,
    val sourceId: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id, requires, fallbackFor) {
    companion object {
        const val MEDIUM_HOTNESS = 50
        const val MEDIUM_LIFETIME = 50
    }

    data class Timeline(val published: ZonedDateTime, val updated: ZonedDateTime? = null)

    data class Section(val title: String, val label: String)

    data class Paywall(val closed: Boolean, val metered: Boolean)

    /**
     * Image is open so that CreationImage can subclass it and derive imageUrl from a list, and
     * imageUrl may be null.
     */
    open class Image(open val imageUrl: String?)

    // The first URL, if any, serves as the plain image URL.
    data class CreationImage(val imageUrls: List<CreationTeaser.Url>): Image(if (imageUrls.isNotEmpty()) imageUrls[0].url else null)
}
