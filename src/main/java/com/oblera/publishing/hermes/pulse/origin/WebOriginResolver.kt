/*
 * Copies a web referrer's id, type and url into an origin object, and returns null for other
 * referrers.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.WebReferrer

internal class WebOriginResolver : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return toJsonObject(referer)
    }

    private fun toJsonObject(referer: Referrer): JsonObject? {
        return (referer as? WebReferrer)?.let {
            // Unlike the other resolvers, @id comes straight from the referrer instead of from
            // assignId, so no newsroom or app name is needed.
            JsonObject().apply {
                set("@id", it.id)
                set("@type", it.type)
                set("url", it.url)
            }
        }
    }
}
