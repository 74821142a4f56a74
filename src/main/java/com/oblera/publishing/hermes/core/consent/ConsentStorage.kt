package com.oblera.publishing.hermes.core.consent

/** Keeps the user's last consents between starts. */
interface ConsentStorage {
    fun setVendorConsents(vendorConsentsEntity: VendorConsentsEntity?)

    fun getVendorConsents(): VendorConsentsEntity?
}
