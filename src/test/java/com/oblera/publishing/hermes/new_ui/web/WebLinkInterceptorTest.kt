package com.oblera.publishing.hermes.new_ui.web

import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.sa.config.SaRouterConfiguration
import com.oblera.publishing.hermes.tracking.model.Referrer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A web view's links with the app's router: a tapped internal link opens its screen, the page's own loads stay. */
class WebLinkInterceptorTest : RunningApp() {

    companion object {
        const val PAGE = "https://www.aftenbladet.no/sport/"
    }

    @Test
    fun `a tapped internal link goes through the router, the page's own loads stay in the web view`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        AppRunner.launch { scenario ->
            scenario.onActivity { activity ->
                val interceptor = HermesWebLinkInterceptor(activity.router, ArticleIdExtractor(SaRouterConfiguration()))
                val referrer = Referrer.FrontPage()
                // Without a gesture, and for the page's own address, the web view keeps the load.
                assertFalse(interceptor.overrideUrlLoading(activity, PAGE, "hermes://push-history", false, false, referrer))
                assertFalse(interceptor.overrideUrlLoading(activity, PAGE, "$PAGE?page=2", true, false, referrer))
                // A tapped link to one of the app's screens opens that screen.
                assertTrue(interceptor.overrideUrlLoading(activity, PAGE, "hermes://push-history", true, false, referrer))
            }
            AppRunner.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.pushHistoryFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
            }
        }
    }
}
