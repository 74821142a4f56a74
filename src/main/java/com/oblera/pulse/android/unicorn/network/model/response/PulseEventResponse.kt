package com.oblera.pulse.android.unicorn.network.model.response

import org.json.JSONArray

/** The events of one collector request, with the HTTP status the collector answered. */
class PulseEventResponse(val result: JSONArray, val httpStatus: Int)
