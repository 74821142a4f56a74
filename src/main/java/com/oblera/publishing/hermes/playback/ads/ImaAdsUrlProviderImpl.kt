/*
 * Builds the IMA ad tag URL for a media item by picking one of three outcomes. It checks a
 * preference switch first, gives audio items a VMAP URL, and gives all other items a VAST preroll
 * URL built from the category's ad settings and the ad schedule. The injected providers and device
 * type are held for the object's lifetime and are read on each call.
 */
package com.oblera.publishing.hermes.playback.ads

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.configuration.media.VideoAdScheduleProvider
import com.oblera.publishing.hermes.advertising.video.vast.VastUrlProvider
import com.oblera.publishing.hermes.advertising.video.vast.model.AdType
import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.advertising.video.vast.model.VastPageType
import com.oblera.publishing.hermes.advertising.video.vast.model.VastUrlMetadata
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.preferences.HermesPreferences

public class ImaAdsUrlProviderImpl(
    private val vmapUrlProvider: StreamVMAPUrlProvider,
    private val vastUrlProvider: VastUrlProvider,
    private val hermesPreferences: HermesPreferences,
    private val mediaAdConfiguration: MediaAdConfiguration,
    private val videoAdScheduleProvider: VideoAdScheduleProvider,
    private val deviceType: DeviceType
) : ImaAdsUrlProvider {
    /**
     * The disabled preference overrides every other input: when it is set, even an audio item gets
     * an empty string and no provider is called.
     */
    override fun execute(
        category: MediaCategory?,
        isAFP: Boolean,
        assetId: Long,
        isShowAds: Boolean,
        isAudio: Boolean,
        isSponsorRoll: Boolean,
        duration: Long,
        provider: String,
        startMode: StartMode,
        aspectRatio: Float?,
        tags: List<String>,
        irisAdKeywords: Map<String, List<String>>?
    ): String =
        if (hermesPreferences.imaAdsDisabled()) {
            ""
        } else if (isAudio) {
            // Audio requests use only the asset id, provider, device type and show-ads flag, so
            // category, duration, tags, start mode and keywords are dropped.
            vmapUrlProvider.getVMAPUrl(
                assetId = assetId, provider = provider, deviceType = deviceType, isShowAds = isShowAds
            )
        } else {
            // A null category is passed on unchanged, and the overlay inventory code and sections
            // it yields go into the VAST metadata.
            val params = mediaAdConfiguration.videoAdParams(category)
            // The schedule lookup's silent flag is true only for StartMode.SILENT, and every video
            // request uses the TvSite page type.
            vastUrlProvider.getVastUrl(
                VastUrlMetadata(
                    duration = duration,
                    inventoryCode = params.overlayInvCode,
                    sections = params.sections,
                    prerollTemplate = videoAdScheduleProvider.provide(
                        category?.id, startMode == StartMode.SILENT, tags = tags
                    ).prerollTemplate,
                    adType = AdType.PreRoll(isAFP),
                    vastPageType = VastPageType.TvSite,
                    startMode = startMode,
                    isShowAds = isShowAds,
                    isSponsorRoll = isSponsorRoll,
                    aspectRatio = aspectRatio,
                ),
                irisAdKeywords
            )
        }
}
