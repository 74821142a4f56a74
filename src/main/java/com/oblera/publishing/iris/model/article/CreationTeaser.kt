/*
 * Models teaser JSON for Moshi-generated adapters as a map from string keys to Data groups. Each
 * group carries a type string and a list of Items. Each Item holds optional title, lead text,
 * text, kicker, link target, image and changes. A missing top-level "items" key yields an empty
 * map.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Changes
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreationTeaser(
    val items: Map<String, Data> = emptyMap(),
) {
    @JsonClass(generateAdapter = true)
    data class Title(val value: String)

    @JsonClass(generateAdapter = true)
    data class Text(val value: String)

    @JsonClass(generateAdapter = true)
    data class LeadText(val value: String)

    @JsonClass(generateAdapter = true)
    data class Target(val uri: String, val expandedUri: String)

    @JsonClass(generateAdapter = true)
    data class ImageAsset(
        val id: String,
        val size: Size?,
        val urls: List<Url>?,
    )

    @JsonClass(generateAdapter = true)
    data class Image(val imageAsset: ImageAsset?)

    @JsonClass(generateAdapter = true)
    data class Url(
        val url: String,
        val width: Int,
        val height: Int,
    )

    @JsonClass(generateAdapter = true)
    data class Size(
        val width: Int,
        val height: Int,
    )

    /**
     * Every field is nullable, so a key absent from the JSON becomes null instead of failing the
     * read.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        val title: Title?,
        val leadText: LeadText?,
        val text: Text?,
        val target: Target?,
        val image: Image?,
        val changes: Changes?,
        val kicker: Text?,
    )

    /**
     * A missing type fails the read, while a missing items key becomes an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Data(val type: String, val items: List<Item> = emptyList())
}
