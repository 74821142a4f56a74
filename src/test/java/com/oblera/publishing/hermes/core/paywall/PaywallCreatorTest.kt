/*
 * Checks how PaywallCreator turns a page's labels and its paywall-type string into a Paywall, with
 * a stub controller that makes every type visible except Open.
 */
package com.oblera.publishing.hermes.core.paywall

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PaywallCreatorTest {

    // Shows every paywall but the open one.
    private val creator = PaywallCreator(object : PaywallController {
        override suspend fun isPaywallVisible(paywallType: PaywallType, elements: List<Element<*>>) =
            paywallType != PaywallType.Open
    })

    @Test
    fun `the page's labels and paywall type decide the paywall`() = runBlocking {
        // With no labels the page comes out open and hidden, even though the type string says
        // metered.
        assertEquals(Paywall.Hidden(PaywallType.Open), creator.createPaywall(emptyList(), "metered", emptyList()))
        assertEquals(Paywall.Visible(PaywallType.Metered), creator.createPaywall(listOf("metered"), "metered", emptyList()))
        // The label "login" with the upper-case type string "LOGIN" still gives Login, which the
        // stub shows because it is not Open.
        assertEquals(Paywall.Visible(PaywallType.Login), creator.createPaywall(listOf("login"), "LOGIN", emptyList()))
        // A null type string with the closed label gives Closed.
        assertEquals(Paywall.Visible(PaywallType.Closed), creator.createPaywall(listOf("closed"), null, emptyList()))
    }
}
