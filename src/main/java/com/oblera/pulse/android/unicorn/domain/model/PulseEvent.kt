package com.oblera.pulse.android.unicorn.domain.model

import org.json.JSONObject

/** One event as the inspector shows it: what was sent, whether the collector took it, and when. */
data class PulseEvent(
    val type: String,
    val status: EventStatus,
    val eventPlatform: EventPlatform,
    val timestamp: String?,
    val creationDate: String,
    val jsonEvent: JSONObject,
)

enum class EventStatus { SENT, FAILED }

enum class EventPlatform { ANDROID, IOS, WEB }

enum class EventSorting { NEWEST_FIRST, OLDEST_FIRST }
