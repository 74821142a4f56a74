package com.oblera.publishing.hermes.live.api.model

import kotlinx.serialization.Serializable

/**
 * One entry of a live blog: who wrote it and when, an optional title and its content.
 */
@Serializable
data class LiveMessage(
    val id: Int,
    val liveBlogId: Int? = null,
    val createdAt: String,
    val title: String? = null,
    val journalistName: String? = null,
    val journalistAvatarUrl: String? = null,
    val tags: List<LiveTag>? = null,
    val structuredContent: StructuredContent,
)

/** A tag of an entry. */
@Serializable
data class LiveTag(
    val title: String? = null,
    val slug: String? = null,
)

/** What a pushed entry does to the feed. */
@Serializable
enum class LiveMessageType { PUBLISH, UPDATE, DELETE }

/** The live blog's settings: which entry is pinned, and in which feed it stands. */
@Serializable
data class LiveMeta(
    val pinnedEntryId: Int? = null,
    val pinnedEntryFeedId: String? = null,
)

/**
 * A feed of the live blog, with whether readers may send messages to it and the texts of its
 * send-message section.
 */
@Serializable
data class Feed(
    val id: String,
    val allowUserMessages: Boolean = false,
    val buttonText: String? = null,
    val description: String? = null,
)

fun Feed.toFeedData(): com.oblera.publishing.hermes.live.FeedData =
    com.oblera.publishing.hermes.live.FeedData(id, allowUserMessages, buttonText.orEmpty(), description.orEmpty())

/** What the event hub pushes: an entry ([MessageContent]) or a feed's new settings. */
@Serializable
sealed class Update

/** A feed's new settings, pushed over the event hub. */
@Serializable
data class FeedUpdateContent(val type: LiveMessageType, val body: Feed) : Update()

/** An image in several widths. */
@Serializable
data class ImageAsset(val urls: List<ImageUrl>)

@Serializable
data class ImageUrl(val url: String, val width: Float? = null)

@Serializable
data class Caption(val value: String? = null)

@Serializable
data class Byline(val title: String? = null)

@Serializable
data class Author(val title: String? = null)

@Serializable
enum class ChatMessageType { USER_MESSAGE, ANSWER }

@Serializable
enum class LiveListSubtype { UNORDERED, ORDERED }

@Serializable
data class VideoAsset(val id: Long)

/** The new-messages popup: how many entries wait above, and the entry to scroll to. */
data class LivePendingPopupData(val anchorId: String, val messagesCount: Int)

fun List<LivePendingPopupData>.containsPendingMessages(): Boolean = any { it.messagesCount > 0 }
