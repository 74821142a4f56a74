/*
 * Adds the active experiments to an outgoing Pulse JSON object after it is built, but only when at
 * least one experiment is active and analytics consent is granted. Each experiment becomes an
 * object with an id, variant and name, appended to the experiments array. Any exception while
 * doing so is logged, and the object is returned as far as it got.
 */
package com.oblera.publishing.hermes.pulse.transformations

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.experiments.active.ActiveExperimentsInfoProvider
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentType
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.getJsonArrayOrCreate
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.logger.Logger

class PulseCommonExperimentsTransformationAfter(
    private val activeExperimentsInfoProvider: ActiveExperimentsInfoProvider,
    private val pulseConfiguration: PulseConfiguration,
    private val consentFlowProvider: ConsentFlowProvider,
) : PulseTransformationAfter {
    override suspend fun transformAfter(
        jsonObjectWithEvent: JsonObjectWithEvent,
    ): JsonObjectWithEvent {
        // This call is outside the try, so a failure from the provider propagates to the caller
        // instead of being logged.
        val activeExperiments = activeExperimentsInfoProvider.getActiveExperimentsInfo()
        try {
            if (activeExperiments.isNotEmpty()) {
                // Reads the current snapshot of the consent flow once, without suspending for a
                // change.
                val hasConsent =
                    consentFlowProvider.consentFlow.value
                        .getConsentWithFallback(ConsentType.ANALYTICS)

                if (hasConsent) {
                    jsonObjectWithEvent.jsonObject.getJsonArrayOrCreate(EXPERIMENTS_KEY) {
                        activeExperiments.forEach { experimentInfo ->
                            val jsonObject = JsonObject()
                            val type = experimentInfo.type
                            jsonObject["@id"] = formatExperimentSdrn(experimentInfo.id, type)
                            jsonObject["variant"] = experimentInfo.variant
                            // With type "ab", the name "Header" becomes "Header - ab"; with a null
                            // type the name is left as it is.
                            jsonObject["name"] =
                                experimentInfo.name.let { name ->
                                    type?.let { typeName ->
                                        "$name - $typeName"
                                    } ?: name
                                }
                            add(jsonObject)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, throwable = e) { "PulseCommonExperimentsTransformationAfter failed" }
        }

        return jsonObjectWithEvent
    }

    private fun formatExperimentSdrn(
        id: String,
        type: String?,
    ): String {
        // With clientId "demo", id "abc" and type "ab", this yields "sdrn:demo:experiment:abc_ab";
        // a null type gives "sdrn:demo:experiment:abc".
        val prefix = "sdrn:${pulseConfiguration.clientId}:experiment"
        return type?.let { "$prefix:${id}_$type" } ?: "$prefix:$id"
    }

    private companion object {
        const val EXPERIMENTS_KEY = "experiments"
        const val TAG = "PulseCommonExperimentsTransformationAfter"
    }
}
