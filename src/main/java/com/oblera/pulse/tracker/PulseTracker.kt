package com.oblera.pulse.tracker

import com.google.gson.JsonObject

/** Sends Pulse events given as Gson objects. */
interface PulseTracker {
    fun track(event: JsonObject)
}
