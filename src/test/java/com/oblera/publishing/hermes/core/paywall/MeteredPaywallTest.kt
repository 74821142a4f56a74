/*
 * Runs AboPaywallController for a logged-out reader over the metered counter that SaAppModule
 * provides, showing how the paywall type and the free articles left together decide whether the
 * paywall shows.
 */
package com.oblera.publishing.hermes.core.paywall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.di.auth.LoggedOutAuthenticator
import com.oblera.publishing.hermes.sa.di.SaAppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SA's meter: the Abo paywall over the app's counter of free metered articles (4 a week). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeteredPaywallTest {

    @Test
    fun `the fifth metered article in a week gets the paywall, closed content always does`() = runBlocking {
        // Built the way the app's module builds it, so the test runs against the same limit and
        // period as the app.
        val counter = SaAppModule.provideMeteredArticleCounter(ApplicationProvider.getApplicationContext())
        val controller = AboPaywallController(LoggedOutAuthenticator(), counter)
        // Each metered check uses up one free article: the first four leave the paywall hidden and
        // the fifth, with none left, shows it.
        val metered = (1..5).map { controller.isPaywallVisible(PaywallType.Metered, emptyList()) }
        assertEquals(listOf(false, false, false, false, true), metered)
        // Closed content is walled whatever the counter says, and open content below is never
        // walled.
        assertEquals(true, controller.isPaywallVisible(PaywallType.Closed, emptyList()))
        assertEquals(false, controller.isPaywallVisible(PaywallType.Open, emptyList()))
    }
}
