/*
 * Drives the running app through its consent dialog and checks what the stub collector received,
 * then checks what a web page of the app is told about consents. `collected()` reads the
 * collector's log and flattens each logged request's body into single events. `waitFor` polls that
 * log while running the main looper's queued work. The first test rejects in the dialog, keeps
 * tracking views until an event carrying consents from the "cmp" source arrives, and checks four
 * purposes. It then launches again and expects no dialog. The second test runs the page's consent
 * injector by hand and reads the script the web view evaluated.
 */
package com.oblera.publishing.hermes.feature.privacyconsent

import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentsWebInjector
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.web.WebFragment
import com.oblera.publishing.hermes.web.WebPageTest
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The consent platform asks the reader at start; a withheld consent reaches Pulse, and the reader is not asked again. */
class ConsentPlatformTest : RunningApp() {

    /**
     * Each logged entry whose "body" is not a JSON array adds nothing, because of `orEmpty`. The
     * events keep the log's order, so the last match found later is the most recent one.
     */
    private fun collected(): List<JsonObject> =
        Json.parseToJsonElement(URL("${server.url}/collector/events").readText()).jsonArray
            .flatMap { (it.jsonObject["body"] as? JsonArray).orEmpty().map { event -> event.jsonObject } }

    /**
     * Each poll first runs the main looper's queued tasks, so work posted by the app can happen
     * between reads. The first non-null read is returned. For example, a read that is null three
     * times returns after about 600 ms of sleeps. After 60,000 ms without a value it throws an
     * `AssertionError`.
     */
    private fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(200)
        }
        throw AssertionError("timed out")
    }

    /**
     * Throws a `NullPointerException` when the event has no "consents" key. It is only used on an
     * event already filtered for a consents object.
     */
    private fun JsonObject.consents(): JsonObject = this["consents"]!!.jsonObject

    /**
     * Reads consents.purposes.<name>.status as plain text. A missing level at any step throws.
     */
    private fun JsonObject.purpose(name: String) =
        consents()["purposes"]!!.jsonObject[name]!!.jsonObject["status"]!!.jsonPrimitive.content

    @Test
    fun `a reader who rejects the consents is tracked without them and not asked again`() {
        // Assumes the latest dialog is the consent dialog and an `AlertDialog`. Any other dialog
        // fails the cast.
        AppRunner.launch {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            AppRunner.settle()
            val article = ArticleEventData(
                "a1", "https://sa.example/a/a1", "https://sa.example/a1", null, null, "Bridge opens", null,
                "2024-05-01T10:00:00Z", null, null, "Sport", "sport", null, "bridge-opens", null, null, 420,
                listOf(), listOf(), EventHermesPaywall.OPEN, listOf(), null, null, null,
            )
            // The trackers register at launch; the views are tracked again until the article's arrives.
            val event = waitFor {
                Tracker.track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, url = "https://sa.example/", pulseTracking = null, screenId = "front"))
                Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))
                // Only an event whose consents have source "cmp" counts. Events tracked before the
                // choice, or with another source, leave the read null and keep the loop going.
                collected().lastOrNull { it["consents"]?.jsonObject?.get("source")?.jsonPrimitive?.content == "cmp" }
            }
            // The purpose name is passed as the failure message, so a failing assertion names the
            // purpose.
            listOf("analytics", "personalisation", "marketing", "advertisement").forEach { assertEquals(it, "rejected", event.purpose(it)) }
        }
        // Clears the dialogs recorded so far, so the next check sees only dialogs shown by the
        // second launch.
        ShadowDialog.reset()
        AppRunner.launch {
            // No dialog on the second launch shows that the rejection was kept across launches.
            assertNull(ShadowDialog.getLatestDialog())
        }
    }

    @Test
    fun `a page of the app's web view is told to take the consents from the app`() {
        AppRunner.onMainActivity(WebPageTest.PAGE) { activity ->
            val page = AppRunner.fragments(activity).filterIsInstance<WebFragment>().single()
            val webView = activity.findViewById<WebView>(R.id.webView)
            // Called directly with `WebPageTest.PAGE` instead of waiting for a real page load.
            page.webViewInjectors.filterIsInstance<ConsentsWebInjector>().single().injectOnPageStarted(webView, WebPageTest.PAGE)
            // Only the last evaluated script is kept, so the consent injector's script must be the
            // last one run on this web view.
            assertEquals("window._sp_pass_consent = true;", shadowOf(webView).lastEvaluatedJavascript)
        }
    }
}
