/*
 * Supplies ImaAdsUrlProviderImpl instances to Dagger by combining seven dependencies: a stream
 * VMAP URL provider, a VAST URL provider, preferences, media ad configuration, a video ad schedule
 * provider, the device type and the experiment manager. create keeps the seven providers in
 * fields, and each get call resolves all of them and forwards the values to newInstance, which
 * calls the constructor. newInstance can also be called directly with ready-made values, skipping
 * the providers.
 */
package com.oblera.publishing.hermes.playback.ads;

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration;
import com.oblera.publishing.hermes.advertising.configuration.media.VideoAdScheduleProvider;
import com.oblera.publishing.hermes.advertising.video.vast.VastUrlProvider;
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider;
import com.oblera.publishing.hermes.core.configuration.DeviceType;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.experiments.ExperimentManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImaAdsUrlProviderImpl_Factory implements Factory<ImaAdsUrlProviderImpl> {
  private final Provider<StreamVMAPUrlProvider> streamVMAPUrlProvider;

  private final Provider<VastUrlProvider> vastUrlProvider;

  private final Provider<HermesPreferences> preferencesProvider;

  private final Provider<MediaAdConfiguration> configurationProvider;

  private final Provider<VideoAdScheduleProvider> adScheduleProvider;

  private final Provider<DeviceType> deviceTypeProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  /**
   * Private: factories are obtained through create, which forwards its seven providers in the same
   * order into these fields.
   */
  private ImaAdsUrlProviderImpl_Factory(Provider<StreamVMAPUrlProvider> streamVMAPUrlProvider,
      Provider<VastUrlProvider> vastUrlProvider, Provider<HermesPreferences> preferencesProvider,
      Provider<MediaAdConfiguration> configurationProvider,
      Provider<VideoAdScheduleProvider> adScheduleProvider,
      Provider<DeviceType> deviceTypeProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.streamVMAPUrlProvider = streamVMAPUrlProvider;
    this.vastUrlProvider = vastUrlProvider;
    this.preferencesProvider = preferencesProvider;
    this.configurationProvider = configurationProvider;
    this.adScheduleProvider = adScheduleProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public ImaAdsUrlProviderImpl get() {
    // Every get resolves all seven providers anew, left to right in the order of the constructor's
    // parameters; whether the results are fresh or shared objects is decided by each provider, not
    // here. If any provider throws, no ImaAdsUrlProviderImpl is built.
    return newInstance(streamVMAPUrlProvider.get(), vastUrlProvider.get(), preferencesProvider.get(), configurationProvider.get(), adScheduleProvider.get(), deviceTypeProvider.get(), experimentManagerProvider.get());
  }

  public static ImaAdsUrlProviderImpl_Factory create(
      Provider<StreamVMAPUrlProvider> streamVMAPUrlProvider,
      Provider<VastUrlProvider> vastUrlProvider, Provider<HermesPreferences> preferencesProvider,
      Provider<MediaAdConfiguration> configurationProvider,
      Provider<VideoAdScheduleProvider> adScheduleProvider,
      Provider<DeviceType> deviceTypeProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new ImaAdsUrlProviderImpl_Factory(streamVMAPUrlProvider, vastUrlProvider, preferencesProvider, configurationProvider, adScheduleProvider, deviceTypeProvider, experimentManagerProvider);
  }

  /**
   * The parameter order must match ImaAdsUrlProviderImpl's constructor, with the two URL providers
   * first and the experiment manager last. Each value is passed through without checks, so a null
   * argument reaches the constructor as is.
   */
  public static ImaAdsUrlProviderImpl newInstance(StreamVMAPUrlProvider streamVMAPUrlProvider,
      VastUrlProvider vastUrlProvider, HermesPreferences preferences,
      MediaAdConfiguration configuration, VideoAdScheduleProvider adScheduleProvider,
      DeviceType deviceType, ExperimentManager experimentManager) {
    return new ImaAdsUrlProviderImpl(streamVMAPUrlProvider, vastUrlProvider, preferences, configuration, adScheduleProvider, deviceType, experimentManager);
  }
}
