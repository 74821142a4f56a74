/*
 * Converts the library's vendor consents into Pulse tracker consents and passes them to the global
 * tracker. checkConsents maps the origin state first. A legacy origin produces null, so nothing is
 * sent. An unknown origin produces four UNKNOWN purposes with the DEFAULT source. A cache or CMP
 * origin reads four consent types, turns each nullable grant into a status and logs the result.
 * The four purposes are always passed by position in the order analytics, marketing,
 * advertisement, personalization.
 */
package com.oblera.publishing.hermes.pulse.consents

import com.oblera.publishing.hermes.library.privacyconsent.PrivacyConsentChecker
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentType
import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents
import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.pulse.tracker.consents.ConsentPurpose
import com.oblera.pulse.tracker.consents.ConsentPurposes
import com.oblera.pulse.tracker.consents.ConsentSource
import com.oblera.pulse.tracker.consents.ConsentStatus
import com.oblera.pulse.tracker.consents.Consents

/**
 * Pulse implementation of [PrivacyConsentChecker].
 * Wraps consents information and sends it to Pulse Tracker for processing.
 */
internal class PulsePrivacyConsentChecker(
    private val globalPulseTracker: GlobalPulseTracker,
) : PrivacyConsentChecker {

    companion object {
        private const val TAG = "[Consent] PulsePrivacyConsentChecker"
    }

    override fun checkConsents(vendorConsents: VendorConsents) {
        // setConsents runs only when the mapping is non-null, so a LEGACY origin leaves whatever
        // consents the tracker already holds unchanged.
        mapVendorConsentsToPulseConsents(vendorConsents)?.let { globalPulseTracker.setConsents(it) }
    }

    private fun mapVendorConsentsToPulseConsents(vendorConsents: VendorConsents): Consents? = when (vendorConsents.originState) {
        ConsentOriginState.LEGACY -> null // Don't send Pulse consents for a legacy CMP
        ConsentOriginState.UNKNOWN -> {
            Consents(
                ConsentPurposes(
                    ConsentPurpose(ConsentStatus.UNKNOWN),
                    ConsentPurpose(ConsentStatus.UNKNOWN),
                    ConsentPurpose(ConsentStatus.UNKNOWN),
                    ConsentPurpose(ConsentStatus.UNKNOWN),
                ),
                mapOriginStateToConsentSource(vendorConsents.originState),
            )
        }
        // Each grant comes from getConsentForPulse. The constructor order must stay analytics,
        // marketing, advertisement, personalization to match the positional arguments in the
        // UNKNOWN branch.
        ConsentOriginState.CACHE, ConsentOriginState.CMP -> {
            Consents(
                ConsentPurposes(
                    ConsentPurpose(getConsentStatus(vendorConsents.getConsentForPulse(ConsentType.ANALYTICS))),
                    ConsentPurpose(getConsentStatus(vendorConsents.getConsentForPulse(ConsentType.MARKETING))),
                    ConsentPurpose(getConsentStatus(vendorConsents.getConsentForPulse(ConsentType.ADVERTISEMENT))),
                    ConsentPurpose(getConsentStatus(vendorConsents.getConsentForPulse(ConsentType.PERSONALIZATION))),
                ),
                mapOriginStateToConsentSource(vendorConsents.originState),
            ).also {
                Logger.d(TAG) { "Pulse privacy consents updated with $it" }
            }
        }
    }

    /**
     * Converts the nullable grant: true becomes ACCEPTED, false becomes REJECTED, and null (no
     * answer recorded) becomes UNKNOWN.
     */
    private fun getConsentStatus(consentGrant: Boolean?): ConsentStatus = consentGrant?.let {
        if (it) ConsentStatus.ACCEPTED else ConsentStatus.REJECTED
    } ?: ConsentStatus.UNKNOWN

    /**
     * Map Library [ConsentOriginState] to Pulse [ConsentSource].
     */
    private fun mapOriginStateToConsentSource(consentOriginState: ConsentOriginState): ConsentSource? = when (consentOriginState) {
        ConsentOriginState.LEGACY -> null // There is no ConsentSource for the legacy CMP
        // An unknown origin is reported to Pulse as the DEFAULT source rather than an unknown one.
        ConsentOriginState.UNKNOWN -> ConsentSource.DEFAULT
        ConsentOriginState.CACHE -> ConsentSource.CACHE
        ConsentOriginState.CMP -> ConsentSource.CMP
    }
}
