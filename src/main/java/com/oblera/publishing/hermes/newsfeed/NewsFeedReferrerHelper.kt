/*
 * Sets the newsfeed referrer for the selected collection. The front page, as decided by
 * FrontPageSectionResolver, gets Referrer.FrontPage, and any other collection gets
 * Referrer.CollectionPage carrying its collectionTitle.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedReferrerProvider

class NewsFeedReferrerHelper (
    val newsfeedReferrerProvider : NewsfeedReferrerProvider,
    private val frontPageSectionResolver: FrontPageSectionResolver,
) {
    fun updateReferrer(selectedResource: CollectionResource) {
        if (frontPageSectionResolver.isFrontPage(selectedResource)) {
            newsfeedReferrerProvider.init(Referrer.FrontPage())
        } else {
            // The first two CollectionPage arguments are passed as null, so only the title
            // identifies the collection.
            newsfeedReferrerProvider.init(
                Referrer.CollectionPage(
                    null,
                    null,
                    selectedResource.collectionTitle
                )
            )
        }
    }
}
