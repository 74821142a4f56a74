/*
 * Checks which links the video route turns into navigation, and the fragment arguments it builds,
 * using the router configuration and a stream config whose provider is "sa".
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.config.SaRouterConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video link's grammar: `<schema>://video/{id}?provider&t`, and no other link. */
@RunWith(RobolectricTestRunner::class)
class VideoRouteTest {

    /**
     * Provider "sa" is the value a link gets when it names no provider.
     */
    private val streamConfig = StreamConfig(provider = "sa", publisherName = "SA", mainPodcastPlaylistId = "")
    private val route = VideoRoute(SaRouterConfiguration(), streamConfig)

    @Test
    fun `a video link gives the video with its provider and its start in milliseconds`() {
        // t=90 is read as seconds and becomes 90_000 ms. Without t the start is -1 and the
        // provider falls back to the stream config's.
        val args = VideoFragmentArgs.fromBundle(route.getNavDirections(NavigationData("hermes://video/5001?provider=ab&t=90"))!!.arguments)
        assertEquals(VideoFragmentArgs(5001L, "ab", 90_000L, false), args)
        val plain = VideoFragmentArgs.fromBundle(route.getNavDirections(NavigationData("hermes://video/5001"))!!.arguments)
        assertEquals(VideoFragmentArgs(5001L, "sa", -1L, false), plain)
    }

    @Test
    fun `links to other content with a numeric id, and videos without one, are not videos`() {
        // Each of these must give null: other schemes or hosts with numeric ids, and video links
        // whose id is not a number or is missing.
        listOf("article:42", "tag:2024", "hermes://article/42", "hermes://video/abc", "hermes://video/").forEach { url ->
            assertNull(url, route.getNavDirections(NavigationData(url)))
        }
    }
}
