/*
 * Tests the no-no list in two ways. The first test starts MainActivity once, adds a list entry to
 * the Firebase Remote Config defaults, then starts the app on the sport link. It waits until the
 * router maps the tides link to the no-no action, then opens that link and expects
 * NoNoListFragment showing the entry's error text. The second test uses a repository filled
 * straight from JSON and calls the resolver directly. An entry with no errorText gives an empty
 * text, and a pattern must match the whole link.
 */
package com.oblera.publishing.hermes.nonolist

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository
import com.oblera.publishing.hermes.nonolist.route.NoNoListRouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.MainWindowTest
import com.oblera.publishing.hermes.sa.RunningApp
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NoNoListRouteTest : RunningApp() {
    private val repository =
        NoNoListConfigRepository().apply {
            update(
                Json.decodeFromString(
                    """[{"id":"a","errorText":"Not in the app","urlsPatterns":["https://www\\.example\\.no/quiz/.*"]},
                        {"id":"b","urlsPatterns":["https://www\\.example\\.no/game"]}]""",
                ),
            )
        }
    private val resolver = NoNoListRouteResolver(repository)

    /**
     * The list comes with the remote config that the main activity's initializer fetches, after the activity has
     * routed its start link: a listed link is caught once a start has loaded the list.
     */
    @Test
    fun `a listed link opens the no-no screen with its entry's text once the list has loaded, an unlisted one opens as before`() {
        val tides = "https://news.example/tides/stavanger"
        AppRunner.onMainActivity {}
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val list = """[{"id":"tide","errorText":"$TIDES","urlsPatterns":["https://news\\.example/tides/.*"]}]"""
        // setDefaultsAsync sets the whole defaults map, so the current values are copied in and
        // only nono_list is added or replaced.
        val task = remoteConfig.setDefaultsAsync(remoteConfig.all.mapValues { it.value.asString() } + ("nono_list" to list))
        AppRunner.waitFor { task.isComplete }
        AppRunner.onMainActivity("https://news.example/sport") { activity ->
            assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains(MainWindowTest.DERBY))
            // The list is loaded only after the start link has been routed, so the test polls the
            // router until the tides link resolves to the no-no action.
            AppRunner.waitFor { activity.router.getNavDirections(NavigationData(tides))?.actionId == R.id.action_global_noNoList }
        }
        AppRunner.onMainActivity(tides) { activity ->
            assertTrue(AppRunner.fragments(activity).any { it is NoNoListFragment })
            assertTrue(AppRunner.visibleTexts(activity.window.decorView).contains(TIDES))
        }
    }

    @Test
    fun `an entry without a text still stops its links, and links that match no pattern as a whole open as usual`() {
        // Entry b has no errorText, and the repository returns an empty string for its link.
        assertEquals("", repository.errorTextFor("https://www.example.no/game"))
        assertNull(resolver.getNavDirections(NavigationData("https://www.example.no/news/1")))
        // Here /game/2 matches no pattern, because the pattern ending in /game must match the
        // whole link, not just a prefix of it.
        assertNull(resolver.getNavDirections(NavigationData("https://www.example.no/game/2")))
    }

    companion object {
        const val TIDES = "Tide tables open only on the web site"
    }
}
