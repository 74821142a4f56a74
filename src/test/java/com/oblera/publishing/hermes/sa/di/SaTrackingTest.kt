package com.oblera.publishing.hermes.sa.di

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.PageEvent
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The tracker SaApp registers at start sends an article view to the stub collector. */
class SaTrackingTest : RunningApp() {

    @Test
    fun `an article view tracked under SaApp reaches the collector`() {
        ApplicationProvider.getApplicationContext<SaApp>()
        val article = ArticleEventData(
            "a1", "https://sa.example/a/a1", "https://sa.example/a1", null, null, "Bridge opens", null,
            "2024-05-01T10:00:00Z", null, null, "Sport", "sport", null, "bridge-opens", null, null, 420,
            listOf(), listOf(), EventHermesPaywall.OPEN, listOf(), null, null, null,
        )
        val end = System.currentTimeMillis() + 60_000
        var view: kotlinx.serialization.json.JsonObject? = null
        while (view == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Tracker.track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, url = "https://sa.example/", pulseTracking = null, screenId = "front"))
            Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))
            Thread.sleep(200)
            view = Json.parseToJsonElement(URL("${server.url}/collector/events?host=collector.pulse.example").readText()).jsonArray
                .flatMap { (it.jsonObject["body"] as JsonArray).map { event -> event.jsonObject } }
                .firstOrNull { it["object"]?.jsonObject?.get("@type")?.jsonPrimitive?.content == "Article" }
        }
        assertEquals("View", view!!["@type"]!!.jsonPrimitive.content)
        assertEquals("sdrn:sa:article:a1", view["object"]!!.jsonObject["@id"]!!.jsonPrimitive.content)
    }
}
