package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Builds the Pulse "origin" object of a referrer it knows; null for any other.
 */
interface OriginResolver {
    fun resolve(referer: Referrer): JsonObject?
}
