/*
 * Holds the details of one article for the presenter. Every PageDetails member is delegated to
 * pageDetails, so this object can be used wherever PageDetails is expected.
 */
package com.oblera.publishing.hermes.feature.article.presenter.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.hermes.page.PageDetails
import java.time.OffsetDateTime

data class ArticleDetails(
    val id: String,
    val name: String,
    val url: String,
    val canonicalUrl: String,
    val showComments: Boolean,
    val isBookmarked: Boolean,
    val pageDetails: PageDetails,
    val published: OffsetDateTime?,
    val updated: OffsetDateTime?,
    val isPaywalled: Boolean,
    val publicationId: String
) : PageDetails by pageDetails
