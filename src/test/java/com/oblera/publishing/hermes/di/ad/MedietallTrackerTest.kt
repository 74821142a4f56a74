/*
 * Launches the app on an article link and reads back, from the stub collector's event log, the
 * page-view requests that reached the Medietall log host.
 */
package com.oblera.publishing.hermes.di.ad

import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Medietall tracker that the app registers at start logs the article the reader opens to its log host (the stub collector). */
class MedietallTrackerTest : RunningApp() {

    @Test
    fun `opening an article logs its page view with the newspaper's id to the log host`() = AppRunner.launch("hermes://article:a1001") {
        // Polls until at least one article view has been logged, since the view may arrive after
        // the screen is up.
        AppRunner.waitFor { articleViews().isNotEmpty() }
        val page = articleViews().first()
        // The query keys i, p and mt carry the newspaper's id, the page address and the article
        // title, as the three checks show.
        assertEquals("sa", page["i"])
        assertEquals("https://news.example/article/a1001", page["p"])
        assertEquals("Harbour bridge opens after two years of work", page["mt"])
    }

    /**
     * Keeps only requests to the /p path, flattens each query into a map of strings and keeps
     * those whose t is "article"; the path is read with !!, so a logged event without a path fails
     * the test.
     */
    private fun articleViews() =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=log.medietall.no").readText()).jsonArray
            .map { it.jsonObject }
            .filter { it["path"]!!.jsonPrimitive.content == "/p" }
            .map { (it["query"] as JsonObject).mapValues { (_, value) -> value.jsonPrimitive.content } }
            .filter { it["t"] == "article" }
}
