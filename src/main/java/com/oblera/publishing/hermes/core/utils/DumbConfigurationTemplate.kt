/*
 * Gives a fixed placeholder value for every Configuration property. A subclass can override only
 * the properties that matter to it and inherit the rest.
 */
package com.oblera.publishing.hermes.core.utils

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.Country
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.consent.ConsentCountryCode
import com.oblera.publishing.hermes.core.consent.PrivacyConsentConfig

/*
 * Configuration composite to simplify replacing creation of a configuration only for the wanted property
 */
open class DumbConfigurationTemplate(newspaperId: String) : Configuration {
    override val newspaperId: String = newspaperId
    override val country: Country = Country.NORWAY
    override val companyName: String = "Dumb Company"
    override val fullCompanyName: String = "Dumb Company"
    override val articlePrefix: Char = 'i'
    override val newspaperUrl: String = "http://www.example.com/"
    /**
     * Sensitive logging is on, while isDebug below is off.
     */
    override val doSensitiveLogging: Boolean = true
    /**
     * Placeholder stream settings with no trigger type mappings.
     */
    override val streamConfig: StreamConfig = StreamConfig(
        blacklistTags = "dumb", triggerTypesMapping = emptyArray(),
        includedRelatedContentTag = "dumb", contentWarningAreaName = "Dumb Paper", appName = "dumbAppName"
    )
    override val sdrnId = "sdrn:dumb:user:"
    override val publisherLBMP = ""
    /**
     * A single placeholder feature, so code that checks the feature list sees a non-empty list.
     */
    override val supportedFeatures: List<String> = listOf("dumb-feature")
    override val privacyConsentConfig: PrivacyConsentConfig =
        PrivacyConsentConfig("DumbApp", -1, "-1", "-1", ConsentCountryCode.NO, emptyMap())
    override val isDebug: Boolean = false
}
