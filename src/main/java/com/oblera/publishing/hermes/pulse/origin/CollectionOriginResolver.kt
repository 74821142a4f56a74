/*
 * Turns collection and frontpage referrers into origin JSON objects for a newspaper, and returns
 * null for any other referrer. The collection branch derives the category and name from the page
 * type, page id and referrer name. The frontpage branch uses fixed "frontpage" id parts.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.CollectionReferrer
import com.oblera.publishing.hermes.tracking.model.FrontpageReferrer
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.util.Locale

internal class CollectionOriginResolver(private val newspaperId: String) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        return if (referer is CollectionReferrer) {
            val jsonObject = JsonObject()

            // AddFollowTopics is reported as "search". Other page types use their enum name
            // lowercased with Locale.ROOT, so the result does not depend on the device locale.
            val nameFormat = referer.pageType.let {
                when (it) {
                    PageEvent.PageType.AddFollowTopics -> "search"
                    else -> it.name.lowercase(Locale.ROOT)
                }
            }
            // For example, AddFollowTopics with name "Rain" gives "search:Rain".
            val name = "$nameFormat:${referer.name}"

            val schemaFormat = referer.pageType.let {
                when (it) {
                    PageEvent.PageType.AddFollowTopics -> "search"
                    else -> it.name.lowercase(Locale.ROOT)
                }
            }
            // The category prefix is computed exactly like the name prefix but is joined to the
            // page id, e.g. "search > 42".
            val network = "$schemaFormat > ${referer.pageId}"

            jsonObject.assignId(newspaperId, "listing", referer.pageId.toString())
            jsonObject["@type"] = referer.type
            jsonObject["category"] = network
            jsonObject["name"] = name
            // The url is written only when it is non-null, whereas the frontpage branch below
            // passes it to set unconditionally.
            referer.url?.let {
                jsonObject["url"] = it
            }

            jsonObject
        } else if (referer is FrontpageReferrer) {
            JsonObject().apply {
                assignId(newspaperId, "frontpage", "frontpage")
                set("@type", referer.type)
                set("url", referer.url)
                set("name", referer.name)
            }
        } else {
            null
        }
    }
}
