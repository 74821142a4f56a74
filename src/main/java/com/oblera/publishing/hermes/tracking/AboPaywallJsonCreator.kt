/*
 * Builds Pulse tracking JSON for a saleposter paywall shown on an article, and delegates the
 * shared pieces to a PulseJsonCreator. Both entry points cast the incoming PaywallHtmlData to
 * AboPaywallHtmlData, so any other subtype ends in a ClassCastException. The view event is
 * assembled here as a View object. The login event is handed whole to
 * createSaleposterLoginButtonJson. Both paths report the fixed access level held in
 * accessLevelClosed.
 */
package com.oblera.publishing.hermes.tracking

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.pulse.EventObjectType
import com.oblera.publishing.hermes.pulse.PaywallPulseJsonCreator
import com.oblera.publishing.hermes.pulse.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.hermesPaywall
import io.oblera.svp.player.tracker.pulse.set

class AboPaywallJsonCreator(private val pulseJsonCreator: PulseJsonCreator) :
        PaywallPulseJsonCreator<PaywallHtmlData> {

    private val accessLevelClosed = "Paid"

    override fun mapGeneralPaywallEvent(pulseData: PaywallHtmlData): JsonObject {
        return map(pulseData as AboPaywallHtmlData)
    }

    override fun mapPaywallLoginEvent(pulseData: PaywallHtmlData): JsonObject? {
        val hermesArticle = (pulseData as AboPaywallHtmlData).hermesArticle
        return pulseJsonCreator.createSaleposterLoginButtonJson(hermesArticle, accessLevelClosed)
    }

    private fun map(pulseData: AboPaywallHtmlData): JsonObject {
        val hermesArticle =  pulseData.hermesArticle

        return JsonObject().apply {
            set("@type", "View")
            val eventObject = pulseJsonCreator.createEventObject(hermesArticle, EventObjectType.SALEPOSTER, accessLevelClosed)
            // The referrer fields from the paywall data are added to the article's custom object,
            // which is then attached under spt:custom.
            val custom = pulseJsonCreator.populateStpCustom(hermesArticle).apply {
                set("referrerSource", pulseData.referrerSource)
                set("referrerMedium", pulseData.referrerMedium)
                set("referrerCampaign", pulseData.referrerCampaign)
                set("referrerContent", pulseData.referrerContent)
                set("referrerTag", pulseData.referrerTag)
            }
            eventObject.set("spt:custom", custom)
            set("object", eventObject)
            set("provider", pulseJsonCreator.createProvider(pulseData.hermesArticle.hermesPaywall !is HermesPaywall.Open))
        }
    }
}
