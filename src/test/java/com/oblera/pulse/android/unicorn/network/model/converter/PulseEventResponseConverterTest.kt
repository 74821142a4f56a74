/*
 * Converts a three-event JSON array under Robolectric and checks the status, platform, type and
 * creation date the converter gives each event.
 */
package com.oblera.pulse.android.unicorn.network.model.converter

import com.oblera.pulse.android.unicorn.domain.model.EventPlatform
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PulseEventResponseConverterTest {

    @Test
    fun statusFollowsTheCollectorsAnswerAndPlatformTheTrackerType() {
        // The array holds a full event, one with only a JS tracker, and an empty object, so the
        // second and third show the defaults for missing fields.
        val events = JSONArray("""[{"@type":"View","tracker":{"type":"iOS"},"creationDate":"2024-01-31T12:00:00.000Z"},{"tracker":{"type":"JS"}},{}]""")

        // HTTP 500 marks every event FAILED.
        val failed = PulseEventResponseConverter().convert(PulseEventResponse(events, 500))
        assertEquals(listOf(EventStatus.FAILED, EventStatus.FAILED, EventStatus.FAILED), failed.map { it.status })
        // iOS maps to IOS, JS to WEB, and a missing tracker to ANDROID.
        assertEquals(listOf(EventPlatform.IOS, EventPlatform.WEB, EventPlatform.ANDROID), failed.map { it.eventPlatform })
        assertEquals(listOf("View", "", ""), failed.map { it.type })
        // The ISO creationDate comes out with a space in place of the T and without the trailing
        // Z.
        assertEquals("2024-01-31 12:00:00.000", failed[0].creationDate)

        // HTTP 202 gives SENT for the same events.
        assertEquals(EventStatus.SENT, PulseEventResponseConverter().convert(PulseEventResponse(events, 202))[0].status)
    }
}
