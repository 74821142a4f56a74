/*
 * Dagger module that builds the ads URL provider from the audio VMAP provider, the preferences,
 * the ad configuration and the ad schedule. It adds a VAST provider made here for the device's
 * type.
 */
package com.oblera.publishing.hermes.di.ad

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.configuration.media.VideoAdScheduleProvider
import com.oblera.publishing.hermes.advertising.video.vast.NorwegianVastUrlProvider
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProviderImpl
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

import dagger.Module
import dagger.Provides

/**
 * The video ad requests of the Norwegian titles: audio asks the video platform's VMAP, video the ad
 * server's VAST request ([NorwegianVastUrlProvider]).
 */
@Module
object NorwegianVastUrlModule {

    /**
     * Unscoped, so each injection gets a newly built provider. deviceType is read at build time
     * and given to both the VAST provider and the outer provider, so both see the same device
     * type.
     */
    @Provides
    fun provideImaAdsUrlProvider(
        vmapUrlProvider: StreamVMAPUrlProvider,
        hermesPreferences: HermesPreferences,
        mediaAdConfiguration: MediaAdConfiguration,
        videoAdScheduleProvider: VideoAdScheduleProvider,
        infoProvider: HermesInfoProvider,
    ): ImaAdsUrlProvider = ImaAdsUrlProviderImpl(
        vmapUrlProvider = vmapUrlProvider,
        vastUrlProvider = NorwegianVastUrlProvider(mediaAdConfiguration, infoProvider.deviceType),
        hermesPreferences = hermesPreferences,
        mediaAdConfiguration = mediaAdConfiguration,
        videoAdScheduleProvider = videoAdScheduleProvider,
        deviceType = infoProvider.deviceType,
    )
}
