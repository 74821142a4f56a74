package com.oblera.publishing.hermes.nonolist

import android.app.Application
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository
import com.oblera.publishing.hermes.nonolist.route.NoNoListRouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoNoListRouteTest {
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

    @Test
    fun `a listed link opens the no-no screen, which shows its entry's text`() {
        val url = "https://www.example.no/quiz/123"
        val directions = resolver.getNavDirections(NavigationData(url))!!

        assertEquals(R.id.action_global_noNoList, directions.actionId)
        assertEquals(url, directions.arguments.getString(NoNoListRouteResolver.ARG_URL))
        assertEquals("Not in the app", repository.errorTextFor(url))
        assertEquals("", repository.errorTextFor("https://www.example.no/game"))
    }

    @Test
    fun `links that match no pattern as a whole open as usual`() {
        assertNull(resolver.getNavDirections(NavigationData("https://www.example.no/news/1")))
        assertNull(resolver.getNavDirections(NavigationData("https://www.example.no/game/2")))
    }
}
