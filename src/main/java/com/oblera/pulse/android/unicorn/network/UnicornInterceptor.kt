package com.oblera.pulse.android.unicorn.network

import com.oblera.pulse.android.unicorn.domain.UnicornEvents
import com.oblera.pulse.android.unicorn.network.model.converter.PulseEventResponseConverter
import com.oblera.pulse.android.unicorn.network.model.response.PulseEventResponse
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray

/**
 * Hands every batch that a Pulse tracker posts to the collector to the event inspector, with the
 * collector's answer. Add it to the tracker's interceptors.
 */
class UnicornInterceptor(private val converter: PulseEventResponseConverter = PulseEventResponseConverter()) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method == "POST" && request.url.encodedPath.endsWith(TRACK_PATH)) {
            val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
            runCatching { JSONArray(body) }.getOrNull()?.let {
                UnicornEvents.add(converter.convert(PulseEventResponse(it, response.code)))
            }
        }
        return response
    }

    companion object {
        private const val TRACK_PATH = "/api/v1/track"
    }
}
