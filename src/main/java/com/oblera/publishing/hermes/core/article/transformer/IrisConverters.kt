/*
 * Converts Iris model objects into the matching Hermes core model objects through `convert`
 * extension functions that mostly copy fields one to one. Nested values reuse the same converters,
 * so an author's image goes through the image asset conversion. A few converters fill defaults or
 * build values the source does not carry.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.article.EnrichmentData
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.ImageUrl
import com.oblera.publishing.hermes.core.article.model.AppNexusAdParams
import com.oblera.publishing.hermes.core.article.model.ArticleSource
import com.oblera.publishing.hermes.core.article.model.Author
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.Links
import com.oblera.publishing.hermes.core.article.model.Section
import com.oblera.publishing.hermes.core.article.model.Tag
import com.oblera.publishing.hermes.core.article.model.Text

/**
 * Kotlin's nullable `toString` turns a missing `data` into the literal text "null" for both
 * strings rather than a null value.
 */
internal fun com.oblera.publishing.iris.model.page.PulseTracking.convert(): PulseTracking {
    return PulseTracking(
        data?.pulseObject.toString(),
        data?.experiments.toString(),
        events,
    )
}

internal fun com.oblera.publishing.iris.model.Text.convert(): Text = Text(value, markup)

/**
 * A null title becomes an empty string, contacts keep their order, and a missing image asset stays
 * null.
 */
internal fun com.oblera.publishing.iris.model.Author.convert() = Author(
    this.title ?: "",
    contacts.map { contact -> Author.Contact(contact.type, contact.value) },
    description,
    id,
    imageAsset?.convert(),
)

internal fun com.oblera.publishing.iris.model.Changes.convert() = Changes(updated, published)

internal fun com.oblera.publishing.iris.model.article.AppNexusAdParams.convert() =
    AppNexusAdParams(this.sections, this.tags, this.story, this.pageGen)

/**
 * Only the parent's statistics name is kept, and it is null when there is no parent.
 */
internal fun com.oblera.publishing.iris.model.article.Section.convert() =
    Section(this.title, this.statisticsName, this.parent?.statisticsName, this.id, this.isEnabled)

/**
 * The redirect URL has no counterpart on the source links, so the caller must supply it.
 */
internal fun com.oblera.publishing.iris.model.article.Links.convert(redirectUrl: String) =
    Links(this.shareUrl, this.canonicalUrl, this.permalink, redirectUrl)

/**
 * The key is derived from the id, so id "abc" yields "tag:abc".
 */
internal fun com.oblera.publishing.iris.model.Tag.convert() = Tag(this.id, this.title, this.type, "tag:$id")

internal fun com.oblera.publishing.iris.model.article.ArticleSource.convert() =
    ArticleSource(this.originalNewsroom, this.originalArticleId)

/**
 * Each URL is mapped in order, and its dark variant is built from url, width and height only.
 */
internal fun com.oblera.publishing.iris.model.ImageAsset.convert() =
    ImageAsset(
        this.main,
        this.urls.map { image ->
            ImageUrl(
                image.url,
                image.width,
                image.height,
                image.mqDark?.let {
                    ImageUrl(
                        it.url,
                        it.width,
                        it.height,
                    )
                },
            )
        },
    )

/**
 * The embed data object is built even when `embed` is null, and then all five of its fields are
 * null.
 */
internal fun com.oblera.publishing.iris.model.EnrichmentData.convert(): EnrichmentData {
    return EnrichmentData(
        type,
        source,
        canonicalUrl,
        EnrichmentData.EmbedData(
            embed?.html,
            embed?.iframeUrl,
            embed?.width,
            embed?.height,
            embed?.aspectRatio,
        ),
    )
}
