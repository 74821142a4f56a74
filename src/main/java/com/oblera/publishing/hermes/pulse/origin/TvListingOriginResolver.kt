/*
 * Resolves TV listing referrers into origin objects carrying type and name. It picks the id shape
 * by whether the referrer is a frontpage, and returns null for other referrers.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.TvListingReferrer

internal class TvListingOriginResolver(private val newsroomId: String) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return if (referer is TvListingReferrer) {
            JsonObject().apply {
                // Frontpage ids pass only the referrer id. Listings pass the page type ahead of
                // it, giving assignId four arguments instead of three.
                if (referer.isFrontpage) {
                    assignId(newsroomId, "frontpage", referer.id)
                } else {
                    assignId(newsroomId, "listing", referer.pageType, referer.id)
                }

                set("@type", referer.type)
                set("name", referer.name)
            }
        } else {
            null
        }
    }
}
