/*
 * Defines a hook that picks or adjusts the provider JSON object for an event; Default ignores the
 * event type and returns the web-supplied provider when present, else the current one.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject

interface PulseJsonCustomization {
    fun customizeProvider(currentProvider: JsonObject, webProviderObject: JsonObject?, eventType: String?, eventObjectType: String?) : JsonObject

    object Default: PulseJsonCustomization {
        override fun customizeProvider(currentProvider: JsonObject, webProviderObject: JsonObject?, eventType: String?, eventObjectType: String?): JsonObject {
            return webProviderObject ?: currentProvider
        }
    }
}
