/*
 * Builds the Gson JSON object sent to Pulse for an article event. createObject first checks for a
 * ready-made pulseObject string on the article's pulseTracking data. It returns that string parsed
 * as-is when the tracking events include "page-view" or "engagement". Otherwise it builds the
 * object with createArticleEventObject and attaches an "spt:custom" block from
 * populateCustomFields. The paywall-component flag switches the id kind and "@type" and adds a
 * sales-poster type. Access level values come from the shared creator.
 */
package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall

internal class PulseArticleJsonCreator(
    val pulseConfiguration: PulseConfiguration,
    val sharedPulseJsonCreator: SharedPulseJsonCreator
) : PulseJsonCreatorInterface {

    fun createObject(articleData: ArticleEventData): JsonObject {

        val pulseTracking = articleData.pulseTracking
        // A prebuilt pulseObject is used only when the events list names one of the two event
        // kinds. With any other events, or a null list, the string is ignored and the object is
        // built from fields. Invalid JSON or a non-object value makes the parse throw.
        if (pulseTracking?.pulseObject != null) {
            if (pulseTracking.events?.contains("page-view") == true) {
                return JsonParser.parseString(pulseTracking.pulseObject).asJsonObject
            } else if (pulseTracking.events?.contains("engagement") == true) {
                return JsonParser.parseString(pulseTracking.pulseObject).asJsonObject
            }
        }
        // Built path: the base article object plus the custom block under "spt:custom".
        val mainObject = createArticleEventObject(articleData)
        mainObject["spt:custom"] = populateCustomFields(articleData)
        return mainObject
    }

    internal fun createArticleEventObject(articleEventData: ArticleEventData): JsonObject {
        val mainObject = JsonObject()

        // The id kind follows the paywall flag. A null flag counts as false, giving "article".
        mainObject.assignId(
            pulseConfiguration.clientId,
            if (articleEventData.hasPaywallComponent == true) "salesposter" else "article",
            articleEventData.articleId
        )
        mainObject["@type"] = if (articleEventData.hasPaywallComponent == true) "SalesPoster" else "Article"
        // Example: parent "Sport" with name "Football" gives "Sport > Football". Parent "Sport"
        // with a null name gives "Sport > ". No parent gives just the name, or "" if that is also
        // null.
        val category = if (articleEventData.articleSectionParentStatisticsName != null) {
            "${articleEventData.articleSectionParentStatisticsName} > ${articleEventData.articleStatisticsName ?: ""}"
        } else {
            articleEventData.articleStatisticsName ?: ""
        }
        mainObject["category"] = category

        mainObject["name"] = articleEventData.articleTrackingTitle ?: ""
        mainObject["contentId"] = articleEventData.articleId
        mainObject["displayName"] = articleEventData.articleTitle ?: ""
        // Only tag titles are sent, as a list in the same order as articleTags.
        val tags = articleEventData.articleTags.map { it.title }
        mainObject["tags"] = tags
        mainObject["accessLevel"] = sharedPulseJsonCreator.getAccessLevel(articleEventData.paywall)
        mainObject["accessLevelName"] = sharedPulseJsonCreator.getAccessLevelName(
            articleEventData.articleAccessRestrictions,
            articleEventData.paywall
        )
        mainObject["authors"] = articleEventData.articleAuthors
        // Unlike name and displayName, which default to "", url is left out entirely when there is
        // no canonical URL.
        articleEventData.articleCanonicalUrl?.let {
            mainObject["url"] = it
        }
        mainObject["wordCount"] = articleEventData.articleWordsCount
        if (articleEventData.hasPaywallComponent == true) {
            // METERED becomes "Meter" and LOGIN becomes "Login". CLOSED and every other value,
            // including null, become "Paid".
            mainObject["salesPosterType"] = when (articleEventData.paywall) {
                EventHermesPaywall.METERED -> "Meter"
                EventHermesPaywall.LOGIN -> "Login"
                EventHermesPaywall.CLOSED -> "Paid"
                else -> "Paid"
            }
        }

        return mainObject
    }

    private fun populateCustomFields(articlePageLeaveEventData: ArticleEventData): JsonObject {
        // Share
        val articlePermalink = articlePageLeaveEventData.articlePermalink
        val customShareObject = JsonObject()
        // Without a permalink the share object stays empty but is still attached under
        // "spt:shareUrl". With one, the same link is used for both networks.
        if (articlePermalink != null) {
            customShareObject["facebook"] = articlePermalink
            customShareObject["twitter"] = articlePermalink
        }

        // Authors
        val authors =
            articlePageLeaveEventData.articleAuthors

        // spt:custom
        val performanceCustomObject = JsonObject()
        performanceCustomObject["spt:site"] = pulseConfiguration.siteId
        performanceCustomObject["spt:articleId"] = articlePageLeaveEventData.articleId
        performanceCustomObject["spt:authors"] = authors
        // The device is always reported as "mobile", whatever the data says.
        performanceCustomObject["spt:device"] = "mobile"
        performanceCustomObject["spt:shareUrl"] = customShareObject
        performanceCustomObject["spt:wordCount"] = articlePageLeaveEventData.articleWordsCount
        // Optional fields from here on are added only when non-null, so their keys are absent
        // rather than null in the output.
        articlePermalink?.let {
            performanceCustomObject["spt:permalink"] = it
        }
        articlePageLeaveEventData.articleCanonicalUrl?.let {
            performanceCustomObject["spt:url"] = it
        }
        articlePageLeaveEventData.articleSectionTitle?.let {
            // The section title is lowercased, for example "Sport" becomes "sport".
            performanceCustomObject["spt:group"] = it.lowercase()
        }
        articlePageLeaveEventData.articlePublishedDate?.let {
            performanceCustomObject["spt:published"] = it
        }
        articlePageLeaveEventData.articleUpdatedDate?.let {
            performanceCustomObject["spt:updated"] = it
        }
        articlePageLeaveEventData.articleImageUrl?.let {
            performanceCustomObject["spt:imageUrl"] = it
        }
        articlePageLeaveEventData.articleOriginalArticleId?.let {
            performanceCustomObject["spt:originalArticleId"] = it
        }
        articlePageLeaveEventData.articleOriginalNewsroom?.let {
            performanceCustomObject["spt:originalNewsroom"] = it
        }
        return performanceCustomObject
    }
}
