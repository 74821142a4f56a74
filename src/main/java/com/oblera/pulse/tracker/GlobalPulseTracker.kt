/*
 * Enriches each event with tracking metadata and posts it alone, as a one-element JSON array, to
 * the environment's collector. The setters write volatile fields that track reads on each call, so
 * a change applies from the next event. No call order is required: before any setter runs, events
 * go out without consents or actor user id.
 */
package com.oblera.pulse.tracker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.pulse.tracker.consents.Consents
import com.oblera.pulse.tracker.environment.PulseEnvironment
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The app-wide tracker: each event gets an id and creation date when it has none, the user's
 * consents and, for an identified user, the actor's user id, and is posted to the collector.
 */
class GlobalPulseTracker(private val pulseEnvironment: PulseEnvironment) : PulseTracker {

    @Volatile
    private var consents: Consents? = null

    @Volatile
    private var userId: String? = null

    fun setConsents(consents: Consents) {
        this.consents = consents
    }

    fun setUserIdentified(userId: String) {
        this.userId = userId
    }

    fun setUserAnonymous() {
        userId = null
    }

    override fun track(event: JsonObject) {
        // The work is done on a deep copy, so the caller's object is left unchanged and can be
        // tracked again.
        val sent = event.deepCopy().apply {
            if (!has("@id")) addProperty("@id", UUID.randomUUID().toString())
            if (!has("creationDate")) addProperty("creationDate", Helpers.formatDate(java.util.Date()))
            // Any consents already in the event are overwritten, unlike @id and creationDate,
            // which are kept when present.
            consents?.let { add("consents", it.toJson()) }
            userId?.let { id ->
                val actor = get("actor")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { add("actor", it) }
                actor.addProperty("spt:userId", id)
            }
        }
        val body = JsonArray().apply { add(sent) }.toString().toRequestBody("application/json".toMediaType())
        pulseEnvironment.httpClient.newCall(Request.Builder().url(pulseEnvironment.collectorUrl).post(body).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = Unit
                // The response body is not read; closing it releases the connection whatever the
                // status. A failed call ends in onFailure and is not retried.
                override fun onResponse(call: Call, response: Response) = response.close()
            })
    }

    /**
     * Enum names are lowercased, so CMP becomes cmp and ACCEPTED becomes accepted; a null source
     * leaves the key out, and the personalization purpose goes out under the key personalisation.
     */
    private fun Consents.toJson() = JsonObject().apply {
        source?.let { addProperty("source", it.name.lowercase()) }
        add("purposes", JsonObject().apply {
            listOf("analytics" to purposes.analytics, "marketing" to purposes.marketing, "advertisement" to purposes.advertisement, "personalisation" to purposes.personalization)
                .forEach { (name, purpose) -> add(name, JsonObject().apply { addProperty("status", purpose.status.name.lowercase()) }) }
        })
    }
}
