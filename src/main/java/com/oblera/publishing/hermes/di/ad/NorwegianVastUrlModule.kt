package com.oblera.publishing.hermes.di.ad

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.configuration.media.VideoAdScheduleProvider
import com.oblera.publishing.hermes.advertising.video.vast.VastUrlProvider
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProviderImpl
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

import dagger.Module
import dagger.Provides

/**
 * The video ad requests of the Norwegian titles: audio asks the video platform's VMAP, video a VAST
 * request. The VAST request is a stand-in (the ad service is not rebuilt): it names no ad, so videos
 * play without a preroll.
 */
@Module
object NorwegianVastUrlModule {

    @Provides
    fun provideImaAdsUrlProvider(
        vmapUrlProvider: StreamVMAPUrlProvider,
        hermesPreferences: HermesPreferences,
        mediaAdConfiguration: MediaAdConfiguration,
        videoAdScheduleProvider: VideoAdScheduleProvider,
        infoProvider: HermesInfoProvider,
    ): ImaAdsUrlProvider = ImaAdsUrlProviderImpl(
        vmapUrlProvider = vmapUrlProvider,
        vastUrlProvider = VastUrlProvider { _, _ -> "" },
        hermesPreferences = hermesPreferences,
        mediaAdConfiguration = mediaAdConfiguration,
        videoAdScheduleProvider = videoAdScheduleProvider,
        deviceType = infoProvider.deviceType,
    )
}
