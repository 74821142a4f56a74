/*
 * Tests StreamVMAPUrlProvider against a consent provider whose storage discards every write and
 * reports no saved consents, so consent starts withheld. Consent changes only through
 * updateConsents and updateTcfConsentString. The keyword value provider and the GDPR parameter
 * provider share the same consents object, so one update changes both the advertising keyword and
 * the gdpr parameters. JUnit makes a new instance for each test, so consents set in one test never
 * reach the other.
 */
package com.oblera.publishing.hermes.advertising

import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider
import com.oblera.publishing.hermes.advertising.video.GdprUrlParametersProvider
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentFlowProviderImpl
import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.VendorConsents
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VMAP address of a stream asset: its provider, id and device, the advertising consent and the consent string. */
@RunWith(RobolectricTestRunner::class)
class StreamVMAPUrlProviderTest {
    /**
     * With no stored vendor consents to read, the provider begins with advertising consent
     * withheld.
     */
    private val consents = ConsentFlowProviderImpl(null, object : ConsentStorage {
        override fun setVendorConsents(vendorConsentsEntity: VendorConsentsEntity?) = Unit
        override fun getVendorConsents(): VendorConsentsEntity? = null
    })
    private val provider = StreamVMAPUrlProvider(AdvertisingCookieKeywordValueProvider(consents), GdprUrlParametersProvider(consents))

    @Test
    fun `the address names the asset and the device and says whether the user consented, with the consent string once there is one`() {
        // toHttpUrl throws on a string that is not an http or https address, which would fail the
        // test at this line.
        val withheld = provider.getVMAPUrl(assetId = 42, provider = "sa", deviceType = DeviceType.TABLET, isShowAds = true).toHttpUrl()
        assertEquals(listOf("sa", "42"), withheld.pathSegments)
        assertEquals("app_tablet_android", withheld.queryParameter("supplyType"))
        assertEquals("ima", withheld.queryParameter("sdkType"))
        assertEquals("0", withheld.queryParameter("kw_aa-sch-cmp_advertising"))
        // Before there is any consent string, the gdpr parameter is left out entirely rather than
        // sent as "0".
        assertEquals(null, withheld.queryParameter("gdpr"))

        // The test expects this CMP-origin set of flags to count as advertising consent; the
        // consent string is set separately.
        consents.updateConsents(VendorConsents(true, true, true, true, false, true, ConsentOriginState.CMP))
        consents.updateTcfConsentString("CPtcf")
        // A TV asks for the bare supply type "tv", unlike the tablet's app-prefixed value above.
        val given = provider.getVMAPUrl(assetId = 7, provider = "sa", deviceType = DeviceType.TV, isShowAds = true).toHttpUrl()
        assertEquals("tv", given.queryParameter("supplyType"))
        assertEquals("1", given.queryParameter("kw_aa-sch-cmp_advertising"))
        assertEquals("1", given.queryParameter("gdpr"))
        assertEquals("CPtcf", given.queryParameter("gdpr_consent"))
    }

    @Test
    fun `an asset shown without ads gets no address`() {
        // The empty string is compared as is, without parsing, since it is no address.
        assertEquals("", provider.getVMAPUrl(assetId = 42, provider = "sa", deviceType = DeviceType.PHONE, isShowAds = false))
    }
}
