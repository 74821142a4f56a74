package com.oblera.publishing.hermes.sa.di

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.MainWindowTest
import com.oblera.publishing.hermes.sa.RunningApp
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The screens' page views, and the front page's engagement once it stops, reach the Pulse collector as the reader goes
 * from the front page to an article. The consent answer only travels with the events (the Pulse trackers send them
 * either way), so one answer is tried.
 */
class SaTrackingTest : RunningApp() {

    /** The ids of the objects of the events of [type] that the collector stub received. */
    private fun received(type: String): List<String> =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=collector.pulse.example").readText()).jsonArray
            .flatMap { it.jsonObject["body"]!!.jsonArray }.map { it.jsonObject }
            .filter { it["@type"]?.jsonPrimitive?.content == type }
            .map { it["object"]!!.jsonObject["@id"]!!.jsonPrimitive.content }

    private fun viewed() = received("View")

    @Test
    fun `the front page's view, the view of an article opened from its teaser and the front page's engagement reach the collector`() =
        AppRunner.launch { scenario ->
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            scenario.onActivity { AppRunner.tappable(it.window.decorView, MainWindowTest.DERBY)!!.performClick() }
            AppRunner.waitFor { viewed().containsAll(listOf(FRONT_PAGE, ARTICLE)) }
            AppRunner.waitFor { FRONT_PAGE in received("Engagement") }
            AppRunner.settle()
            assertEquals(listOf(1, 1), listOf(FRONT_PAGE, ARTICLE).map { id -> viewed().count { it == id } })
        }

    companion object {
        const val FRONT_PAGE = "sdrn:sa:frontpage:frontpage"
        const val ARTICLE = "sdrn:sa:article:a1003"
    }
}
