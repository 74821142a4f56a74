package com.oblera.publishing.hermes.live.api.model

import com.oblera.publishing.markup.model.Markup
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Blog post content element.
 */
@Serializable
public sealed class Component {

    /** Text with optional [markup]. */
    @Serializable
    @SerialName("text")
    public data class Text(
        public val value: String,
        public val markup: List<@Contextual Markup> = emptyList(),
    ) : Component()

    /** Image with asset metadata, optional caption and byline. */
    @Serializable
    @SerialName("image")
    public data class Image(
        public val caption: Caption? = null,
        public val byline: Byline? = null,
        public val imageAsset: ImageAsset,
    ) : Component()

    /** Unsupported content type. */
    @Serializable
    public object Unsupported : Component()

    /** Chat message embedded as a blog post component. */
    @Serializable
    @SerialName("chat")
    public data class Chat(
        public val components: List<Component>,
        public val author: Author? = null,
        public val subtype: ChatMessageType,
    ) : Component()

    /** List of items embedded as a blog post component. */
    @Serializable
    @SerialName("list")
    public data class LiveList(
        public val items: List<@Contextual LiveListItem> = emptyList(),
        public val subtype: LiveListSubtype,
    ) : Component()

    /** Embedded video with provider and asset metadata. */
    @Serializable
    @SerialName("video")
    public data class Video(
        public val provider: Provider,
        public val videoAsset: VideoAsset,
    ) : Component()

    /** Third-party embed code. */
    @Serializable
    @SerialName("embed-code")
    public data class Embed(
        public val embedCode: String,
    ) : Component()

    /** Link to a related article. */
    @Serializable
    @SerialName("related-article")
    public data class RelatedArticle(
        public val articleUrl: String? = null,
        public val title: String? = null,
        public val imageUrl: String? = null,
        public val publishedDate: String? = null,
    ) : Component()
}
