/*
 * Keeps the current vendor consents and TCF consent string as state flows that other code
 * observes. The consents start from storage, tagged with the CACHE origin, or from a default when
 * storage returns null; the TCF string always starts as null. Update calls replace the held
 * values, and as with any StateFlow a value equal to the current one is not re-emitted.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.consent

import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.consent.PrivacyConsentConfig
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents
import com.oblera.publishing.hermes.library.privacyconsent.model.toDomain
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConsentFlowProviderImpl(
    private val privacyConsentConfig : PrivacyConsentConfig?,
    private val consentStorage: ConsentStorage,
) : ConsentFlowProvider {

    companion object {
        private const val TAG: String = "[Consent] ConsentFlowProviderImpl"
    }

    /**
     * Storage is read once, synchronously, while this object is constructed; later storage changes
     * reach the flow only through updateConsents.
     */
    private val _consentsFlow: MutableStateFlow<VendorConsents> = MutableStateFlow(createInitConsentsValue())
    private val _tcfConsentStringFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    override val consentFlow: StateFlow<VendorConsents> = _consentsFlow
    override val tcfConsentStringFlow: StateFlow<String?> = _tcfConsentStringFlow

    private fun createInitConsentsValue(): VendorConsents {
        var cachedConsents : VendorConsents? = consentStorage.getVendorConsents()?.toDomain(ConsentOriginState.CACHE)

        cachedConsents.also{
            // This line runs even when storage had nothing, logging null consents before the
            // default is chosen; a null config prints the vendor id as null.
            Logger.i(TAG) { "Updated consents from cache for vendor ${privacyConsentConfig?.vendorId}\nconsents $it" }
        }

        if (cachedConsents == null) {
            cachedConsents = createDefaultConsentsValue()

            cachedConsents.also {
                Logger.i(TAG) { "Updated consents from default for vendor ${privacyConsentConfig?.vendorId}\nconsents $it" }
            }
        }

        return cachedConsents
    }

    override fun updateConsents(vendorConsents: VendorConsents) {
        _consentsFlow.value = vendorConsents
    }

    override fun updateTcfConsentString(tcfConsentString: String?) {
        _tcfConsentStringFlow.value = tcfConsentString
    }

    /**
     * The fallback uses the UNKNOWN origin so it can be told apart from cached consents.
     */
    private fun createDefaultConsentsValue(): VendorConsents {
        return VendorConsents(
            null,
            null,
            null,
            null,
            false,
            false,
            ConsentOriginState.UNKNOWN,
        )
    }
}
