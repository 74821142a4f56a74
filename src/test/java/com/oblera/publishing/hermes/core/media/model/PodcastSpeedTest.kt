/*
 * Checks that PodcastSpeed.getPodcastSpeed maps a stored float to the closest offered speed: 1.3
 * gives 1.25, and 0.1 and 3 give the lowest and highest speeds, 0.5 and 2.0.
 */
package com.oblera.publishing.hermes.core.media.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PodcastSpeedTest {
    @Test
    fun `a stored speed maps to the closest offered speed`() {
        assertEquals(PodcastSpeed.X1_25, PodcastSpeed.getPodcastSpeed(1.3f))
        assertEquals(PodcastSpeed.X0_5, PodcastSpeed.getPodcastSpeed(0.1f))
        assertEquals(PodcastSpeed.X2_0, PodcastSpeed.getPodcastSpeed(3f))
        assertEquals(PodcastSpeed.X1_0, PodcastSpeed.getPodcastSpeed(1f))
    }
}
