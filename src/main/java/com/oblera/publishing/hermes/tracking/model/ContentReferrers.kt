/*
 * Holds the referrer types, one for each kind of page a user can come from. Data classes carry
 * that page's identifiers, names and url, while objects stand for sources that need no detail.
 * Each one implements Referrer, so any of them can be passed where a referrer is expected.
 */
package com.oblera.publishing.hermes.tracking.model

/**
 * Referrers that the resolvers derive from tracked events. [type] is the Pulse "@type" of the
 * page the user came from.
 */
data class ArticleReferrer(val articleData: ArticleEventData) : Referrer

data class WebReferrer(val id: String, val type: String, val url: String) : Referrer

/**
 * pageId and url may be null here, unlike in WebReferrer and FrontpageReferrer.
 */
data class CollectionReferrer(
    val pageId: String?,
    val type: String,
    val name: String,
    val pageType: PageEvent.PageType,
    val url: String?,
) : Referrer

data class FrontpageReferrer(val type: String, val name: String, val url: String) : Referrer

data class MegaPlayerReferrer(
    val id: String,
    val type: String,
    val name: String,
    val url: String,
) : Referrer

/**
 * Unlike the other referrers, this one's id is a Long.
 */
data class VideoReferrer(
    val id: Long,
    val type: String,
    val category: String,
    val name: String,
    val url: String,
) : Referrer

/**
 * pageType is a plain string here, not a PageEvent.PageType as in CollectionReferrer.
 */
data class TvListingReferrer(
    val id: String,
    val type: String,
    val name: String,
    val pageType: String,
    val isFrontpage: Boolean,
) : Referrer

data class SimpleScreenViewReferrer(val name: String) : Referrer

data class PodcastsPlaylistReferrer(val id: String, val provider: String) : Referrer

data class PodcastsEpisodeReferrer(val id: String, val provider: String) : Referrer

data class PodcastsProgramReferrer(val id: String, val provider: String) : Referrer

object PodcastPageReferrer : Referrer

object ForYouPodcastsReferrer : Referrer

object CommentsReferrer : Referrer

object ExternalReferrer : Referrer

object CogwheelDialogReferrer : Referrer
