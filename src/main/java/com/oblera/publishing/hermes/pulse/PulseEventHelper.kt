package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import okhttp3.HttpUrl

class PulseEventHelper(
    private val pulseConfiguration: PulseConfiguration
) {

    companion object {
        const val FRONTPAGE = "frontpage"
    }

    /**
     * @return a front page event id built by [prepareEventId].
     *          The elements are added to event id separated by ":".
     *           (FrontPage event: sdrn:{newsroomId}:frontpage:frontpage:element:{elementName} +
     *           ":" + "{element1}:{element2}:{element3}")
     */
    fun prepareFrontPageEventId(elementName: String, vararg additionalFields: String): String {
        return prepareEventId(FRONTPAGE, FRONTPAGE, elementName, *additionalFields)
    }

    /**
     * @return a specific event id to enable tracking of multiple events over page and page name.
     *          The elements are added to event id separated by ":".
     *          (sdrn:{newsroomId}:{page}:{pageName}:element:{elementName} +
     *          ":" + "{element1}:{element2}:{element3}")
     */
    fun prepareEventId(page: String, pageName:String, elementName: String, vararg additionalFields: String): String {
        // Fields are joined as they are, without escaping. A field containing ":" adds extra
        // segments. With newsroom "ap", ("frontpage","frontpage","teaser","a","b") gives
        // "sdrn:ap:frontpage:frontpage:element:teaser:a:b".
        var eventId =
            "sdrn:${pulseConfiguration.newsroomId}:$page:$pageName:element:$elementName"
        // With no additional fields, the id ends at elementName with no trailing ":".
        additionalFields.forEach {
            eventId += ":$it"
        }
        return eventId
    }

    /**
     * Returns the first decoded value, or null when the parameter is absent.
     */
    fun extractUTMCampaign(url: HttpUrl): String? = url.queryParameter("utm_campaign")

    fun extractUTMSource(url: HttpUrl): String? = url.queryParameter("utm_source")

    fun extractUTMMedium(url: HttpUrl): String? = url.queryParameter("utm_medium")
}
