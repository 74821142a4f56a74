/*
 * Inserts placement ads into a newsfeed and stamps each PlacementAdModel element with the user's
 * subscriber flag. The ad elements are prebuilt from adPlacements. apply inserts them by 1-based
 * position, then rewrites the placement models from authenticator.authStatus and returns the new
 * feed in a Single.
 */
package com.oblera.publishing.hermes.core.newsfeed

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel

import io.reactivex.Single

class AppNexusAdTransformer(
    private val adPlacements: List<AdPlacement>,
    private val authenticator: Authenticator,
) : NewsfeedTransformer {
    /**
     * These are built once in declared order, so ads[index] is the element for
     * adPlacements[index].
     */
    private val ads: List<Element<PlacementAdModel>> = adPlacements.map { placementAd ->
        PlacementAdModel(
            adPlacement = placementAd,
            requires = emptyList(),
            fallbackFor = emptyList(),
        )
    }.map { placementAd -> Element.create(placementAd.id, placementAd) }

    override fun apply(newsfeed: HermesNewsfeed): Single<HermesNewsfeed> {
        // A feed that already holds a FeedAdModel gets no placement ads at all.
        if (newsfeed.elements.any { component -> component.data is FeedAdModel }) {
            return Single.just(newsfeed)
        }

        val newElements = newsfeed.elements.toMutableList()
        adPlacements
            .forEachIndexed { index, placementAd ->
                if (placementAd.position <= newsfeed.elements.size) {
                    // The size check uses the original feed, but inserts go into the growing list.
                    // With 5 elements and positions 2 and 4, the ads land at indexes 1 and 3 of
                    // the result, and a position of 6 is skipped. A position of 0 would give index
                    // -1 and throw.
                    newElements.add(placementAd.position - 1, ads[index])
                }
            }

        val authStatus = authenticator.authStatus
        val elements = newElements.map { element ->
            val model = element.data
            when (model) {
                is PlacementAdModel -> {
                    // Only a logged-in user yields a subscriber value; a logged-out or unknown
                    // status leaves it null.
                    val subscriber = when (authStatus) {
                        is UserAuthStatus.LoggedOut -> null
                        null -> null
                        is UserAuthStatus.LoggedIn -> authStatus.isProductSubscriber
                    }
                    Element.create(model.id, model.copy(subscriptionStatus = subscriber))
                }

                else -> element
            }
        }
        return Single.just(newsfeed.copy(elements = elements))
    }
}
