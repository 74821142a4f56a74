/*
 * Fills in fields shared by outgoing Pulse JSON objects after they are built. These are the
 * origin, the schema, the custom and page-view-id parameters, and, for engagement and error
 * events, the page object. The steps run in that order inside one try, so an exception skips the
 * remaining steps and is logged, and the partly updated object is still returned.
 */
package com.oblera.publishing.hermes.pulse.transformations

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.SharedPulseJsonCreator
import com.oblera.publishing.hermes.pulse.model.events.PulseMediaEvent
import com.oblera.publishing.hermes.pulse.origin.OriginResolver
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.logger.Logger

internal class PulseCommonTransformationAfter(
    private val pulseJsonCreator: PulseJsonCreator,
    private val resolvers: Set<OriginResolver>,
    private val referrerStore: ReferrerStore,
    private val sharedPulseJsonCreator: SharedPulseJsonCreator
) : PulseTransformationAfter {
    override suspend fun transformAfter(jsonObjectWithEvent: JsonObjectWithEvent): JsonObjectWithEvent {
        try {
            addOriginObject(jsonObjectWithEvent)

            jsonObjectWithEvent.jsonObject["schema"] = createEventSchema(jsonObjectWithEvent)

            pulseJsonCreator.addSptCustomParameters(jsonObjectWithEvent.jsonObject)
            pulseJsonCreator.addPageViewId(jsonObjectWithEvent.jsonObject)

            with(jsonObjectWithEvent.jsonObject) {
                // A missing or non-string "@type" throws here and is caught below, after the
                // earlier steps have already been applied.
                if (get("@type").asString == "Engagement" || get("@type").asString == "Error") {
                    sharedPulseJsonCreator.addObjectPage(jsonObjectWithEvent)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e) { "PulseCommonTransformationAfter failed" }
        }

        return jsonObjectWithEvent
    }

    /**
     * Every resolver is asked, and each non-null result overwrites "origin". The last resolver in
     * the set's iteration order that resolves something wins, and if none does, the field is left
     * untouched.
     */
    private fun addOriginObject(jsonObjectWithEvent: JsonObjectWithEvent) {
        resolvers.forEach { originResolver ->
            createOriginJsonObject(
                jsonObjectWithEvent = jsonObjectWithEvent,
                originResolver = originResolver,
            )?.let { jsonElement ->

                jsonObjectWithEvent.jsonObject["origin"] = jsonElement
            }
        }
    }

    private fun createOriginJsonObject(
        jsonObjectWithEvent: JsonObjectWithEvent,
        originResolver: OriginResolver,
    ): JsonObject? {
        // Media events resolve against the media referrer, and all other events resolve against
        // the previous referrer from the same store.
        return if (jsonObjectWithEvent.pulseEvent is PulseMediaEvent) {
            originResolver.resolve(referrerStore.mediaReferrer)
        } else {
            originResolver.resolve(referrerStore.previousReferrer)
        }
    }

    private fun createEventSchema(jsonObjectWithEvent: JsonObjectWithEvent): String {
        // Engagement events get the engagement schema and all others get the tracker schema. If
        // "@type" is missing or not a string, runCatching falls back to the tracker schema instead
        // of failing the transformation.
        return runCatching {
            if (jsonObjectWithEvent.jsonObject["@type"].asString == "Engagement") {
                "http://schema.oblera.com/events/engagement-event.json/381.json"
            } else {
                "http://schema.oblera.com/events/tracker-event.json/354.json"
            }
        }.getOrElse { "http://schema.oblera.com/events/tracker-event.json/354.json" }
    }

    companion object {
        private const val TAG = "PulseCommonTransformationAfter"
    }
}
