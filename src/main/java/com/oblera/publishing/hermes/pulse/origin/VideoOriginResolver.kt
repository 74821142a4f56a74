/*
 * Builds a page origin carrying the type, category, name and url for video referrers, and returns
 * null for every other referrer.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.VideoReferrer

internal class VideoOriginResolver(private val newsroomId: String) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return if (referer is VideoReferrer) {
            // Same rule as in MegaPlayerOriginResolver: only "vg" becomes "vgtv".
            val id = newsroomId.let {
                if (it == "vg") "vgtv" else it
            }
            JsonObject().apply {
                // The last id part prefixes the referrer id with videoOverlay_, e.g.
                // videoOverlay_17.
                assignId(id, "page", "videoOverlay_${referer.id}")
                set("@type", referer.type)
                set("category", referer.category)
                set("name", referer.name)
                set("url", referer.url)
            }
        } else {
            null
        }
    }
}
