/*
 * Forwards each visibility flag to the controller's animateSponsorStripeVisibility, callable like
 * a suspend function through invoke.
 */
package com.oblera.publishing.hermes.newsfeed

import com.oblera.publishing.hermes.newsfeed.sponsorstripe.SponsorStripeController

internal class SponsorStripeVisibilityAnimator(
    private val controller: SponsorStripeController,
) {
    suspend operator fun invoke(visible: Boolean) {
        controller.animateSponsorStripeVisibility(visible)
    }
}
