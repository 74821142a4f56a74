/*
 * Builds the dialog's privacy links from the injected Country, picking the about-me link by
 * country and putting country.code into the ads link's placeholder.
 */
package com.oblera.publishing.hermes.cogwheel

import com.oblera.publishing.hermes.core.configuration.Country

class CogwheelDialogLinksFactory(
    private val country: Country
) {
    companion object {
        private const val LOCALE_COUNTRY_TEMPLATE = "{locale_country}"

        private const val MORE_ABOUT_ADS_LINK_TEMPLATE = "https://info.privacy.mediahouse.example/$LOCALE_COUNTRY_TEMPLATE/s005/"
        private const val NO_ABOUT_ME_LINK = "https://privacysettings-no.mediahouse.example"
        private const val SV_ABOUT_ME_LINK = "https://privacysettings.mediahouse.example"
    }

    fun getAboutMeLink() = constructAboutMeLink()

    /**
     * With no else branch, adding a Country value stops this compiling until it is handled.
     */
    private fun constructAboutMeLink() = when (country) {
        Country.NORWAY -> NO_ABOUT_ME_LINK
        Country.SWEDEN -> SV_ABOUT_ME_LINK
    }

    fun getMoreAboutAdsLink() =
        MORE_ABOUT_ADS_LINK_TEMPLATE.replace(LOCALE_COUNTRY_TEMPLATE, country.code)
}
