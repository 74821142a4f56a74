package com.oblera.publishing.hermes.library.privacyconsent.model

import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity

/** The stored consents as [VendorConsents] of the given [originState]. */
fun VendorConsentsEntity.toDomain(originState: ConsentOriginState): VendorConsents =
    VendorConsents(
        analytics = analytics,
        personalization = personalization,
        marketing = marketing,
        advertisement = advertisement,
        fallbackMode = fallbackMode,
        consentedToAll = consentedToAll,
        originState = originState,
    )
