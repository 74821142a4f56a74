package com.oblera.publishing.hermes.library.privacyconsent

import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents

/** Applies the user's consents to one tracker or SDK, each time they change. */
interface PrivacyConsentChecker {
    fun checkConsents(vendorConsents: VendorConsents)
}
