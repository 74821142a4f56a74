package com.oblera.pulse.android.unicorn.network.model.converter

import android.util.Log

import com.oblera.pulse.android.unicorn.domain.model.EventPlatform
import com.oblera.pulse.android.unicorn.domain.model.EventStatus
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * A api response to data entity converter abstraction for parsing remote Pulse API response data to {@link PulseEvent}
 */
class PulseEventResponseConverter :
    ResponseConverter<PulseEventResponse, List<PulseEvent>>() {

    companion object {
        private const val EXPECTED_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val CREATION_DATE_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    /**
     * Converts a {@link PulseEventResponse} to a list of {@link com.oblera.pulse.android.unicorn.domain.model.PulseEvent}
     * entity models.
     */
    override fun convert(response: PulseEventResponse): List<PulseEvent> {
        return convertToEvents(response)
    }

    /**
     * Parses the {@link org.json.JSONArray} result to a list of {@link com.oblera.pulse.android.unicorn.domain.model.PulseEvent}.
     *
     * @param response - API response for which the result is analyzed in order to extract events.
     */
    private fun convertToEvents(response: PulseEventResponse): List<PulseEvent> {
        val extractedEvents = mutableListOf<PulseEvent>()

        for (it in 0 until response.result.length()) {
            // An element that throws is logged and skipped, so the returned list can be shorter
            // than the result array. An empty array gives an empty list.
            try {
                val jsonObject = response.result.getJSONObject(it)
                val eventType = getEventType(jsonObject)
                // The status comes from the HTTP code of the whole response, so every event in one
                // batch gets the same status. Only 200 and 202 count as SENT.
                val eventStatus = getResponseStatus(response.httpStatus)
                val eventPlatform = getEventPlatform(jsonObject)
                val creationDate = getCreationDate(jsonObject)

                val pulseEvent = PulseEvent(
                    type = eventType,
                    status = eventStatus,
                    eventPlatform = eventPlatform,
                    timestamp = null,
                    creationDate = creationDate,
                    jsonEvent = jsonObject
                )
                extractedEvents.add(pulseEvent)
            } catch (exception: Exception) {
                Log.d("PulseEventConverter", "Could not convert events $exception")
            }
        }

        return extractedEvents
    }

    /**
     * Extracts the event type field from a {@link org.json.JSONObject}.
     * If the event is missing a type, an empty string is returned.
     *
     * @param eventJsonObject - event object from which the event type must be fetched.
     */
    private fun getEventType(eventJsonObject: JSONObject): String {
        return try {
            // A missing "@type" keeps the event with an empty type instead of dropping it.
            eventJsonObject.getString("@type")
        } catch (exception: Exception) {
            Log.d("PulseEventConverter", "Could not get event type.$exception")
            ""
        }
    }

    /**
     * Response code for analyzing if the sent events are acknowledged with success or not.
     */
    private fun getResponseStatus(httpStatusCode: Int) =
        if (httpStatusCode == 200 || httpStatusCode == 202)
            EventStatus.SENT
        else EventStatus.FAILED

    /**
     * Extracts platform type from a {@link org.json.JSONObject}.
     *
     * @param json - event object from which the platform type must be extracted.
     */
    private fun getEventPlatform(json: JSONObject): EventPlatform {
        return try {
            when (json.getJSONObject("tracker").getString("type")) {
                "Android" -> EventPlatform.ANDROID
                "iOS" -> EventPlatform.IOS
                else -> EventPlatform.WEB
            }
        } catch (exception: Exception) {
            Log.d(
                "PulseEventConverter",
                "Could not fetch event platform. Malformed JSON. $exception"
            )
            // A missing tracker or type falls back to ANDROID, while an unrecognised type string
            // maps to WEB.
            EventPlatform.ANDROID
        }
    }

    /**
     * Extracts creation date from a {@link org.json.JSONObject}.
     *
     * @param json - event object from which the creation date must be extracted.
     */
    private fun getCreationDate(json: JSONObject): String {
        return try {
            val creationDateString = json.getString("creationDate")
            val currentDateTimestampParser =
                SimpleDateFormat(CREATION_DATE_TIMESTAMP_FORMAT, Locale.getDefault())
            // The 'Z' is quoted, so it is matched as a literal and not read as a zone. The value
            // is therefore read in the device's default time zone, not UTC.
            val date = currentDateTimestampParser.parse(creationDateString)
            val adaptedDate = date?.let {
                // Only the separator and suffix change: a 'T' between date and time becomes a
                // space, and the trailing 'Z' is dropped.
                SimpleDateFormat(EXPECTED_TIMESTAMP_FORMAT, Locale.getDefault())
                    .format(date)
            }
            adaptedDate ?: returnDefaultDate()
        } catch (exception: Exception) {
            Log.d("PulseEventConverter", "Could not transform creationDate.$exception")
            // A missing or unparsable creationDate becomes the current time, which cannot be told
            // apart from a real value.
            returnDefaultDate()
        }
    }

    /**
     * Formats the current date as the default date.
     */
    private fun returnDefaultDate(): String {
        return SimpleDateFormat(EXPECTED_TIMESTAMP_FORMAT, Locale.getDefault()).format(Date())
    }

}
