/*
 * Decides whether an article needs a paywall and, if so, which texts and kind to show. create
 * returns null for open articles or logged-in subscribers. Otherwise it builds a PaywallUiState,
 * taking the header text from the paywall type and the metered counter, and the subheader text
 * from the login state and username.
 */
package com.oblera.publishing.hermes.paywall.model

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import javax.inject.Inject

internal class PaywallUiStateCreator @Inject constructor(private val meteredArticleCounter: MeteredArticleCounter) {

    /**
     * Creates a [PaywallUiState] that can be used to build the content of the Paywall layout.
     * If the user is already authenticated and is a subscriber no layout will be shown so the [PaywallUiState] will be null
     */
    fun create(articleId: String, paywallType: PaywallType, isLoggedIn: Boolean, username: String?, isProductSubscriber: Boolean
    ): PaywallUiState? =
        if (paywallType == PaywallType.Open || isProductSubscriber && isLoggedIn) {
            // Open articles and logged-in subscribers need no paywall; a subscriber who is logged
            // out still gets one.
            null
        } else {
            PaywallUiState(
                articleId = articleId,
                loginHeaderText = getLoginHeaderText(paywallType, isLoggedIn, isProductSubscriber),
                loginSubheaderText = getLoginSubHeaderText(isLoggedIn, username, isProductSubscriber),
                loginButtonVisible = !isLoggedInAndNotSubscribed(isLoggedIn, isProductSubscriber),
                paywallTypeUi = when (paywallType) {
                    // Open cannot reach this branch after the check above; it is listed only to
                    // keep the when exhaustive.
                    PaywallType.Closed,
                    PaywallType.Metered,
                    PaywallType.Open -> PaywallTypeUi.SUBSCRIPTION
                    PaywallType.Login -> PaywallTypeUi.LOGIN
                }
            )
        }

    private fun getLoginHeaderText(paywallType: PaywallType, isLoggedIn: Boolean, isProductSubscriber: Boolean) =
        when {

            // Closed articles get the closed title for every user reaching here, since create
            // already filtered out logged-in subscribers.
            paywallType == PaywallType.Closed && !isLoggedIn -> PaywallLoginText(R.string.paywall_title_closed)
            paywallType == PaywallType.Closed && isLoggedInAndNotSubscribed(isLoggedIn, isProductSubscriber) ->
                PaywallLoginText(R.string.paywall_title_closed)
            paywallType == PaywallType.Metered
                && isLoggedInAndNotSubscribed(isLoggedIn, isProductSubscriber)
                && meteredArticleCounter.remainingArticles() == 0 ->
                PaywallLoginText(
                    R.string.paywall_title_metered,
                    meteredArticleCounter.maxNumberOfArticles().toString(),
                )
            // Metered articles get the metered title once the counter reaches zero, with the
            // maximum as its argument; a limit of 10 gives "10". With articles left, they fall to
            // the default header, as Login articles do.
            paywallType == PaywallType.Metered && meteredArticleCounter.remainingArticles() == 0 -> PaywallLoginText(
                R.string.paywall_title_metered,
                meteredArticleCounter.maxNumberOfArticles().toString(),
            )
            else -> PaywallLoginText(R.string.login_header_text2)
        }

    private fun getLoginSubHeaderText(isLoggedIn: Boolean, username: String?, isProductSubscriber: Boolean) =
        when {
            // Logged-out users get the generic login subheader.
            !isLoggedIn -> PaywallLoginText(R.string.login_subheader_text)
            // Logged-in non-subscribers with a known name get the subheader carrying that
            // username.
            isLoggedInAndNotSubscribed(isLoggedIn, isProductSubscriber) && username != null -> {
                PaywallLoginText(R.string.login_subheader_text2, username)
            }
            else -> PaywallLoginText(0)
        }

    /**
     * Also drives loginButtonVisible: since logged-in subscribers never get a state, the button
     * shows only for logged-out users.
     */
    private fun isLoggedInAndNotSubscribed(isLoggedIn: Boolean, isProductSubscriber: Boolean) = isLoggedIn && !isProductSubscriber
}
