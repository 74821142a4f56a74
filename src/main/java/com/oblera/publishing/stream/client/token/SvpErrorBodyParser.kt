package com.oblera.publishing.stream.client.token

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the error the token service sends with a refusal; null when the body is missing or no JSON object.
 */
class SvpErrorBodyParser {
    fun parse(errorBody: ResponseBody?): String? {
        val text = errorBody?.string() ?: return null
        return try {
            JSONObject(text).toString()
        } catch (e: JSONException) {
            null
        }
    }
}
