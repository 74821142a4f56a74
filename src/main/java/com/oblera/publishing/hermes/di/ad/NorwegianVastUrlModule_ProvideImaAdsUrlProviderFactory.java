/*
 * Dagger factory for the ads URL provider. It keeps one Provider per module argument, resolves
 * them in parameter order on each get() and passes them to the Kotlin object module. The static
 * provide method does the same with ready values, and create() only wraps the constructor.
 */
package com.oblera.publishing.hermes.di.ad;

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration;
import com.oblera.publishing.hermes.advertising.configuration.media.VideoAdScheduleProvider;
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NorwegianVastUrlModule_ProvideImaAdsUrlProviderFactory implements Factory<ImaAdsUrlProvider> {
  /**
   * Despite its name, this field is a Provider of the VMAP URL provider, like
   * videoAdScheduleProvider and infoProvider below.
   */
  private final Provider<StreamVMAPUrlProvider> vmapUrlProvider;

  private final Provider<HermesPreferences> hermesPreferencesProvider;

  private final Provider<MediaAdConfiguration> mediaAdConfigurationProvider;

  private final Provider<VideoAdScheduleProvider> videoAdScheduleProvider;

  /**
   * Resolves to the info provider whose deviceType the module reads.
   */
  private final Provider<HermesInfoProvider> infoProvider;

  public NorwegianVastUrlModule_ProvideImaAdsUrlProviderFactory(Provider<StreamVMAPUrlProvider> vmapUrlProvider, Provider<HermesPreferences> hermesPreferencesProvider, Provider<MediaAdConfiguration> mediaAdConfigurationProvider, Provider<VideoAdScheduleProvider> videoAdScheduleProvider, Provider<HermesInfoProvider> infoProvider) {
    this.vmapUrlProvider = vmapUrlProvider;
    this.hermesPreferencesProvider = hermesPreferencesProvider;
    this.mediaAdConfigurationProvider = mediaAdConfigurationProvider;
    this.videoAdScheduleProvider = videoAdScheduleProvider;
    this.infoProvider = infoProvider;
  }

  @Override
  public ImaAdsUrlProvider get() {
    // The module binding is unscoped, so nothing caches here: each call resolves all five
    // providers and builds a new ads URL provider.
    return provideImaAdsUrlProvider(vmapUrlProvider.get(), hermesPreferencesProvider.get(), mediaAdConfigurationProvider.get(), videoAdScheduleProvider.get(), infoProvider.get());
  }

  public static NorwegianVastUrlModule_ProvideImaAdsUrlProviderFactory create(Provider<StreamVMAPUrlProvider> vmapUrlProvider, Provider<HermesPreferences> hermesPreferencesProvider, Provider<MediaAdConfiguration> mediaAdConfigurationProvider, Provider<VideoAdScheduleProvider> videoAdScheduleProvider, Provider<HermesInfoProvider> infoProvider) {
    // Equivalent to calling the constructor with the same five providers.
    return new NorwegianVastUrlModule_ProvideImaAdsUrlProviderFactory(vmapUrlProvider, hermesPreferencesProvider, mediaAdConfigurationProvider, videoAdScheduleProvider, infoProvider);
  }

  public static ImaAdsUrlProvider provideImaAdsUrlProvider(StreamVMAPUrlProvider vmapUrlProvider, HermesPreferences hermesPreferences, MediaAdConfiguration mediaAdConfiguration, VideoAdScheduleProvider videoAdScheduleProvider, HermesInfoProvider infoProvider) {
    // INSTANCE reaches the Kotlin object module. checkNotNullFromProvides throws
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(NorwegianVastUrlModule.INSTANCE.provideImaAdsUrlProvider(vmapUrlProvider, hermesPreferences, mediaAdConfiguration, videoAdScheduleProvider, infoProvider));
  }
}
