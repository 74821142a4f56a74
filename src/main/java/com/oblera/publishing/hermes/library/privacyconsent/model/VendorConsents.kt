package com.oblera.publishing.hermes.library.privacyconsent.model

data class VendorConsents

constructor(
    internal val analytics: Boolean?,
    internal val personalization: Boolean?,
    internal val marketing: Boolean?,
    internal val advertisement: Boolean?,
    internal val fallbackMode: Boolean,
    val consentedToAll: Boolean,
    val originState: ConsentOriginState,
) {

    // falls back to fallbackMode when the consent is unknown
    fun getConsentWithFallback(consentType: ConsentType): Boolean {
        // Unknown (null) consent resolves to fallbackMode. For example, analytics = null with
        // fallbackMode = false gives false.
        return getConsentForPulse(consentType) ?: fallbackMode
    }

    // should be used when determining consents for pulse
    fun getConsentForPulse(consentType: ConsentType): Boolean? = when (consentType) {
        ConsentType.ANALYTICS -> analytics
        ConsentType.PERSONALIZATION -> personalization
        ConsentType.MARKETING -> marketing
        ConsentType.ADVERTISEMENT -> advertisement
    }
}
