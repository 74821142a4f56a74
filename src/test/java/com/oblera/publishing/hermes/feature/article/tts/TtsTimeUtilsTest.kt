/*
 * Checks the text TtsTimeUtils.formatDuration makes from a duration and a progress in
 * milliseconds, in its long and short forms, with Robolectric supplying an application Context to
 * read its strings from.
 */
package com.oblera.publishing.hermes.feature.article.tts

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The read-aloud player's length: the largest unit left, with the time left once the reader has listened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TtsTimeUtilsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun `the long form names hours with minutes, or minutes, or seconds, and what is left once started`() {
        fun long(durationMs: Long, progressMs: Long) = TtsTimeUtils.formatDuration(durationMs, progressMs, context)
        // 3_900_000 ms is 65 minutes, hence "1 hour 5 min"; 95_000 loses its 35 seconds; 200_000
        // less 50_000 leaves 150 seconds, shown as 2 minutes; progress past the end gives 0.
        assertEquals(
            listOf("1 hour 5 min", "2 hours", "1 minute", "2 minutes left", "45 seconds", "0 seconds left"),
            listOf(long(3_900_000, 0), long(7_200_000, 0), long(95_000, 0), long(200_000, 50_000), long(45_000, 0), long(60_000, 90_000)),
        )
    }

    @Test
    fun `the short form gives the largest unit alone`() {
        fun short(durationMs: Long) = TtsTimeUtils.formatDuration(durationMs, 0, context, shouldUseLongFormat = false)
        // 3_900_000 shows as "1 h", with its 5 minutes dropped.
        assertEquals(listOf("1 h", "1 min", "45 s"), listOf(short(3_900_000), short(95_000), short(45_000)))
    }
}
