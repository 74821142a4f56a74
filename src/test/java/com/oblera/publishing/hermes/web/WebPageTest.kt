/*
 * Drives the running app under Robolectric to check how web pages are hosted and how links leave
 * them. The tests open a site page or the front-page web screen and take the WebView's shadow
 * clients. They feed those clients requests built by `tap`, then call AppRunner.settle so the
 * resulting navigation runs before the nav controller's destination is checked. The geolocation
 * test sends a page's prompt through the activity's runtime permission request and back into the
 * page's callback. The last test drains the started activities, unwrapping any intent carried in
 * EXTRA_INTENT, to see which app each external link is handed to.
 */
package com.oblera.publishing.hermes.web

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.newsfeed.NewsfeedWebFragment
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.sa.config.SaRouterConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A page of the newspaper's site that the app has no screen for opens in the app's web page, whose tapped links go through the router. */
class WebPageTest : RunningApp() {

    companion object {
        /** A page of the site that the router keeps in the app, which the look-up doesn't know. */
        val PAGE = "https://www.${SaRouterConfiguration().internallySupportedWebDomains.first()}/kundeservice/"
    }

    /**
     * Builds the smallest request the client needs: a main-frame GET with no redirect and no
     * headers. `gesture` defaults to true so a call reads as a reader's tap, and false stands for
     * the page loading on its own.
     */
    private fun tap(url: String, gesture: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = gesture
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun `a web link opens the web page, and a tapped internal link in it goes through the router`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        // The scenario opens on PAGE, so the first destination must be the web fragment rather
        // than a native screen.
        AppRunner.launch(PAGE) { scenario ->
            scenario.onActivity { activity ->
                assertEquals(R.id.webFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                val webView = activity.findViewById<WebView>(R.id.webView)
                // The loaded URL must equal PAGE exactly, so the link reaches the web view
                // unchanged.
                assertEquals(PAGE, shadowOf(webView).lastLoadedUrl)
                val client = shadowOf(webView).webViewClient
                // The page's own loads stay in the web view; a tapped link to a screen of the app leaves it.
                assertFalse(client.shouldOverrideUrlLoading(webView, tap("${PAGE}?side=2", gesture = false)))
                // True means the client took the load away from the web view and handed it on. The
                // destination only changes after the settle below, so it is checked in a second
                // onActivity.
                assertTrue(client.shouldOverrideUrlLoading(webView, tap("hermes://push-history")))
            }
            // Lets the router's queued navigation run before the new destination is read.
            AppRunner.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.pushHistoryFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
            }
        }
    }

    @Test
    fun `a page asking for the location gets the reader's answer, and at once once the permission is granted`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        AppRunner.onMainActivity(PAGE) { activity ->
            val webView = activity.findViewById<WebView>(R.id.webView)
            val answers = mutableListOf<Pair<String?, Boolean>>()
            val callback = GeolocationPermissions.Callback { origin, allow, _ -> answers += origin to allow }
            val chromeClient = shadowOf(webView).webChromeClient

            // The permission is denied first, so the chrome client has to ask the activity instead
            // of answering at once.
            shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION)
            chromeClient.onGeolocationPermissionsShowPrompt(PAGE, callback)
            // A non-null last request proves that the prompt became a runtime permission request,
            // and the next line checks that coarse location is the only permission asked for.
            val request = shadowOf(activity).lastRequestedPermission!!
            assertEquals(ACCESS_COARSE_LOCATION, request.requestedPermissions.single())
            // The page gets no answer while the permission request is still open.
            assertTrue(answers.isEmpty())
            // The reader's answer reaches the page.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
            assertEquals(listOf(PAGE to false), answers)

            // With the permission granted, the same prompt is answered synchronously with true.
            // assertSame shows that no new permission request was made.
            shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
            chromeClient.onGeolocationPermissionsShowPrompt(PAGE, callback)
            assertEquals(listOf(PAGE to false, PAGE to true), answers)
            assertSame(request, shadowOf(activity).lastRequestedPermission)
        }
    }

    @Test
    fun `the front page as web shows the newspaper's page, and a tapped internal link in it goes through the router`() {
        AppRunner.launch { scenario ->
            scenario.onActivity { it.findNavController(R.id.nav_host_fragment).navigate(NavGraphUiDirections.actionGlobalNewsfeedWeb()) }
            AppRunner.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.newsfeedWebFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                val screen = AppRunner.fragments(activity).filterIsInstance<NewsfeedWebFragment>().single()
                val webView = screen.requireView().findViewById<WebView>(R.id.webView)
                // The screen loads the newspaper URL from its own configuration, not a link given
                // to it.
                assertEquals(screen.configuration.newspaperUrl, shadowOf(webView).lastLoadedUrl)
                // The same router hand-off as on a plain web page: the client consumes the tap and
                // the push history screen follows after settling.
                assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap("hermes://push-history")))
            }
            AppRunner.settle()
            scenario.onActivity { activity ->
                assertEquals(R.id.pushHistoryFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
            }
        }
    }

    @Test
    fun `a link the app has no screen for leaves it, a page off the site for the browser once the look-up doesn't know it, a mail address for the mail app`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        // Pops started activities until nextStartedActivity returns null, which ends
        // generateSequence. A wrapped intent is replaced by the one it carries, so a chooser
        // counts as its target.
        fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }
            .map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }.toList()
        AppRunner.onMainActivity { activity ->
            started()
            activity.router.navigateTo(activity, NavigationData("https://elsewhere.example.com/page"))
            // The off-site page is only handed to the browser after the settle, once the look-up
            // has answered.
            AppRunner.settle()
            assertEquals(listOf(Intent.ACTION_VIEW to "https://elsewhere.example.com/page"), started().map { it.action to it.dataString })
            activity.router.navigateTo(activity, NavigationData("mailto:tips@aftenbladet.no"))
            // This check follows without a settle, so the mail intent has to be started
            // synchronously by navigateTo.
            assertEquals(listOf(Intent.ACTION_SENDTO to "mailto:tips@aftenbladet.no"), started().map { it.action to it.dataString })
        }
    }
}
