/*
 * Produces a page origin named after a simple screen-view referrer, using the app name as the
 * first assignId argument; any other referrer yields null.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.SimpleScreenViewReferrer

internal class SimpleScreenViewOriginResolver(
    private val appName: String
) : OriginResolver {

    override fun resolve(referer: Referrer): JsonObject? {
        return toJsonObject(referer)
    }

    private fun toJsonObject(referer: Referrer): JsonObject? {
        return (referer as? SimpleScreenViewReferrer)?.let {
            JsonObject().apply {
                // The screen name serves both as the id's last part and as the name field, with
                // @type fixed to Page.
                assignId(appName, "page", it.name)
                set("@type", "Page")
                set("name", it.name)
            }
        }
    }
}
