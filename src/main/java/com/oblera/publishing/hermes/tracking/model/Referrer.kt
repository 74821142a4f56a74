package com.oblera.publishing.hermes.tracking.model

import java.io.Serializable

/**
 * Where the user came from. Navigation arguments carry it, so it is Serializable.
 */
interface Referrer : Serializable {

    /**
     * The url of referrers that have one.
     */
    val urlIfPresent: String?
        get() = when (this) {
            is Article -> url
            is PushNotification -> url
            else -> getUrlIfPresent()
        }

    val articleIdIfPresent: String?
        get() = (this as? Article)?.articleId

    /**
     * The id of referrers that have one: the article's, the push's, the section's or the teaser's.
     */
    val referrerId: String?
        get() = when (this) {
            is Article -> articleId
            is PushNotification -> id
            is CollectionPage -> sectionId
            is FrontPage -> teaserId
            else -> null
        }

    /**
     * The referrer that led to this one; none of these referrers carries one, the app's
     * ReferrerStore keeps it instead.
     */
    val previousReferrer: String?
        get() = null

    data class Article(val url: String, val articleId: String) : Referrer

    data class FrontPage(val trigger: String? = null, val teaserId: String? = null) : Referrer

    data class CollectionPage(
        val position: Int?,
        val sectionId: String?,
        val sectionName: String? = null,
    ) : Referrer

    data class PushNotification(
        val id: String,
        val url: String,
        val title: String,
        val channelId: String,
    ) : Referrer

    data class Onboarding(val onboardingScreenName: String) : Referrer

    class Uninitialized : Referrer

    class Podcasts : Referrer

    class Home : Referrer

    class External : Referrer

    class Settings : Referrer

    class Search : Referrer
}
