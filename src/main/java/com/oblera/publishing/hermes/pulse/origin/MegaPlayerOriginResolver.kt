/*
 * Builds a page origin holding the id, type, name and url for mega-player referrers, and returns
 * null for every other referrer.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.MegaPlayerReferrer
import com.oblera.publishing.hermes.tracking.model.Referrer

internal class MegaPlayerOriginResolver(private val newsroomId: String) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return if (referer is MegaPlayerReferrer) {
            // Only a newsroom id of exactly "vg" is swapped for "vgtv"; any other id is used
            // unchanged.
            val id = newsroomId.let {
                if (it == "vg") "vgtv" else it
            }
            JsonObject().apply {
                // The last id part prefixes the referrer id with megaPlayer_, e.g. megaPlayer_17.
                assignId(id, "page", "megaPlayer_${referer.id}")
                set("@type", referer.type)
                set("name", referer.name)
                set("url", referer.url)
            }
        } else {
            null
        }
    }
}
