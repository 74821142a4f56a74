/*
 * Passes each offset value straight to the sponsor stripe controller, wrapping
 * setSponsorStripeOffset as a suspend callable.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.newsfeed.sponsorstripe.SponsorStripeController

internal class SponsorStripeOffsetSetter(
    private val controller: SponsorStripeController,
) {
    suspend operator fun invoke(offset: Int) {
        controller.setSponsorStripeOffset(offset)
    }
}
