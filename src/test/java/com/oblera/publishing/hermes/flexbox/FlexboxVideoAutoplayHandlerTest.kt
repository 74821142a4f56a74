/*
 * Feeds box items to the autoplay handler as attach and detach calls, and records through a click
 * listener which videos it starts. The handler runs in `runBlocking`'s scope, so the starts it
 * launches only run once the test thread yields. Each test therefore yields once before checking
 * the recorded ids.
 */
package com.oblera.publishing.hermes.flexbox

import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.iris.model.video.StreamUrls
import com.oblera.publishing.iris.model.video.VideoAsset
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which boxes that come on screen start their video through the screen's click listener. */
class FlexboxVideoAutoplayHandlerTest {

    /**
     * Video asset ids in the order the handler asked the listener to start them.
     */
    private val started = mutableListOf<Long>()
    private val listener = object : MediaClickListener {
        override suspend fun onClick(videoBox: VideoBox) {
            started += videoBox.videoAsset.id
        }
    }

    @Test
    fun `an auto-play video in a box on screen starts, a plain one does not`() = runBlocking {
        val handler = FlexboxVideoAutoplayHandler(listener, this)

        // The auto-play video sits inside a `StandardBox`'s children, yet it is expected to start.
        // So the handler looks into a box's children, not just at the box itself.
        handler.onAttach(BoxItem(StandardBox(children = listOf(video(1, autoPlay = true))), "a"))
        handler.onAttach(BoxItem(video(2, autoPlay = false), "b"))
        // `runBlocking` has one thread. The handler's launched starts run only here, and without
        // this yield `started` would still be empty when checked.
        yield()

        assertEquals(listOf(1L), started)
    }

    @Test
    fun `a box that leaves the screen before its start came through is not started`() = runBlocking {
        val handler = FlexboxVideoAutoplayHandler(listener, this)

        handler.onAttach(BoxItem(video(1, autoPlay = true), "a"))
        // A new but equal item with the same key "a" is detached, so the handler must find the
        // pending start without relying on the same instance.
        handler.onDetach(BoxItem(video(1, autoPlay = true), "a"))
        yield()

        assertEquals(emptyList<Long>(), started)
    }

    /**
     * A box with only an id, an HLS URL built from that id, and the auto-play flag.
     */
    private fun video(id: Long, autoPlay: Boolean) =
        VideoBox(VideoAsset(id = id, streamUrls = StreamUrls(hls = "https://example.com/$id.m3u8")), isAutoPlay = autoPlay)
}
