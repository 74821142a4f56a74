/*
 * Checks the four states UpcomingVideoTimeUiStateCreator produces, against a fixed now of 16 May
 * 2026 at 20:00 in Oslo time. The Configuration is a proxy that answers NORWAY for getCountry and
 * null for every other method. Each case builds a start time relative to now and passes both times
 * as epoch milliseconds, together with the zone.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.Country
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When an upcoming video starts, as its screen shows it: started, a countdown within a day, tomorrow's time, or a date. */
class UpcomingVideoTimeUiStateCreatorTest {

    /**
     * getCountry is the getter behind the country property. Any other call on this configuration
     * returns null.
     */
    private val configuration = java.lang.reflect.Proxy.newProxyInstance(
        Configuration::class.java.classLoader, arrayOf(Configuration::class.java),
    ) { _, method, _ -> if (method.name == "getCountry") Country.NORWAY else null } as Configuration
    private val creator = UpcomingVideoTimeUiStateCreator(configuration)
    private val zone = ZoneId.of("Europe/Oslo")
    private val now = ZonedDateTime.of(2026, 5, 16, 20, 0, 0, 0, zone)

    @Test
    fun `the start shows as a countdown within a day, as tomorrow's time, as a date later on, and as started once past`() {
        // Traced: 20:00 plus 2 h 5 min 30 s gives a start time of 22:05 and a countdown of "02",
        // "05", "30", as zero-padded strings.
        val soon = create(now.plusHours(2).plusMinutes(5).plusSeconds(30)) as UpcomingVideoTimeUiState.LessThan24Hours
        assertEquals(listOf("22:05", "02", "05", "30"), listOf(soon.time, soon.hours, soon.minutes, soon.seconds))
        assertFalse(soon.isLessThan5Minutes())
        // Four minutes ahead falls under the five-minute mark.
        assertTrue((create(now.plusMinutes(4)) as UpcomingVideoTimeUiState.LessThan24Hours).isLessThan5Minutes())

        // One day plus 90 minutes after 20:00 is 21:30 the next day, which gives DayBefore.
        assertEquals(UpcomingVideoTimeUiState.DayBefore("21:30"), create(now.plusDays(1).plusMinutes(90)))
        // Three days minus two hours after 16 May 20:00 is 19 May 18:00, written in Norwegian
        // form.
        assertEquals(UpcomingVideoTimeUiState.FurtherInTime("19. mai kl. 18:00"), create(now.plusDays(3).minusHours(2)))
        // A start equal to now counts as Live.
        assertEquals(UpcomingVideoTimeUiState.Live, create(now))
    }

    private fun create(start: ZonedDateTime) =
        creator.create(start.toInstant().toEpochMilli(), now.toInstant().toEpochMilli(), zone)
}
