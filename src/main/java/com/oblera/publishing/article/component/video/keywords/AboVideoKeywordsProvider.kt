/*
 * Builds the key/value pairs added to a VAST tag for video ads. The device type is read once at
 * construction and picks both the tablet-or-phone id table and the supply-type label. Each
 * getKeywords call then maps the ad type, looks up its id and emits the shared keywords twice.
 */
package com.oblera.publishing.article.component.video.keywords

import com.oblera.publishing.hermes.advertising.model.AppNexusAdType
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.core.ads.model.AdType
import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

/**
 * Provides the AppNexus keywords for video ads, based on the ad type and the device type.
 */
class AboVideoKeywordsProvider(
    appNexusConfig: AppNexusConfig,
    infoProvider: HermesInfoProvider,
) : VideoKeywordsProvider {

    private val publisher = appNexusConfig.publisher
    /**
     * Any device type other than TABLET uses the phone ids.
     */
    private val ids = when (infoProvider.deviceType) {
        DeviceType.TABLET -> appNexusConfig.tabletIds
        else -> appNexusConfig.phoneIds
    }
    private val deviceType = when (infoProvider.deviceType) {
        DeviceType.TABLET -> "app_tablet_android"
        else -> "app_phone_android"
    }

    /**
     * Throws when the id table lacks the ad type; otherwise it returns 14 pairs: id and cb once,
     * and six keywords both plain and prefixed.
     */
    override fun getKeywords(vastUrlMetadata: VastUrlMetadata): List<Pair<String, String>> {
        val videoAsset = vastUrlMetadata.videoAsset
        val type = vastUrlMetadata.adType.toAppNexusAdType()

        // Fails when the configured ids have no entry for this ad type.
        val id = ids[type] ?: throw IllegalStateException(
            "Could not find ad id for ad type [${vastUrlMetadata.adType.name}].",
        )
        // Branches on the mapped AppNexus type, so the label always matches the id looked up
        // above.
        val adFormat = when(type) {
            AppNexusAdType.PREROLL -> "preroll"
            AppNexusAdType.MIDROLL -> "midroll"
            AppNexusAdType.POSTROLL -> "postroll"
        }
        // A missing section or title yields an empty category rather than skipping the keyword.
        val category = videoAsset.section?.title.orEmpty()

        // Keywords are sent both plain and with a "kw_"-prefix.
        return listOf(
            "id" to id.toString(),
            "cb" to "CACHEBUSTER",
            "aa-sch-country_code" to "no",
            "aa-sch-publisher" to publisher,
            "aa-sch-supply_type" to deviceType,
            "no-sno-adformat" to adFormat,
            "no-sno-news-tv_category" to category,
            "no-sno-publishergroup" to "oblera",

            "kw_aa-sch-country_code" to "no",
            "kw_aa-sch-publisher" to publisher,
            "kw_aa-sch-supply_type" to deviceType,
            "kw_no-sno-adformat" to adFormat,
            "kw_no-sno-news-tv_category" to category,
            "kw_no-sno-publishergroup" to "oblera",
        )
    }

    /**
     * A one-to-one mapping; each AdType branch is explicit, so the when has no fallback.
     */
    private fun AdType.toAppNexusAdType(): AppNexusAdType =
        when (this) {
            AdType.PREROLL -> AppNexusAdType.PREROLL
            AdType.POSTROLL -> AppNexusAdType.POSTROLL
            AdType.MIDROLL -> AppNexusAdType.MIDROLL
        }
}
