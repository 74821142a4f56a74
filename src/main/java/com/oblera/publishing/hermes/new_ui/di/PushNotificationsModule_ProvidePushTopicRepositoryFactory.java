/*
 * Adapts the module's providePushTopicRepository method to dagger's Factory interface. Seven
 * Providers are held from construction. Each get() pulls one value from every provider in
 * parameter order and hands them to PushNotificationsModule.INSTANCE. The static
 * providePushTopicRepository lets a generated component call the module without a factory
 * instance, and create() is how the component builds one.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.push.PushApiClient;
import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider;
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.core.region.repository.RegionRepository;
import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the push topic repository over the database and the push API on each get().
 */
public final class PushNotificationsModule_ProvidePushTopicRepositoryFactory implements Factory<PushTopicRepository> {
  /**
   * Each provider field is read once per get(); whether the values are shared between calls
   * depends on each provider's own scoping, not on this factory.
   */
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  private final Provider<PushTopicDao> pushTopicDaoProvider;

  private final Provider<PushApiClient> pushApiClientProvider;

  private final Provider<RegionRepository> regionRepositoryProvider;

  private final Provider<SdrnCreator> sdrnCreatorProvider;

  private final Provider<DeviceTokenProvider> deviceTokenProviderProvider;

  private final Provider<Configuration> configurationProvider;

  public PushNotificationsModule_ProvidePushTopicRepositoryFactory(Provider<HermesDatabase> hermesDatabaseProvider, Provider<PushTopicDao> pushTopicDaoProvider, Provider<PushApiClient> pushApiClientProvider, Provider<RegionRepository> regionRepositoryProvider, Provider<SdrnCreator> sdrnCreatorProvider, Provider<DeviceTokenProvider> deviceTokenProviderProvider, Provider<Configuration> configurationProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
    this.pushTopicDaoProvider = pushTopicDaoProvider;
    this.pushApiClientProvider = pushApiClientProvider;
    this.regionRepositoryProvider = regionRepositoryProvider;
    this.sdrnCreatorProvider = sdrnCreatorProvider;
    this.deviceTokenProviderProvider = deviceTokenProviderProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushTopicRepository get() {
    // Nothing is cached here: every call asks all seven providers again and calls the module anew.
    return providePushTopicRepository(hermesDatabaseProvider.get(), pushTopicDaoProvider.get(), pushApiClientProvider.get(), regionRepositoryProvider.get(), sdrnCreatorProvider.get(), deviceTokenProviderProvider.get(), configurationProvider.get());
  }

  public static PushNotificationsModule_ProvidePushTopicRepositoryFactory create(Provider<HermesDatabase> hermesDatabaseProvider, Provider<PushTopicDao> pushTopicDaoProvider, Provider<PushApiClient> pushApiClientProvider, Provider<RegionRepository> regionRepositoryProvider, Provider<SdrnCreator> sdrnCreatorProvider, Provider<DeviceTokenProvider> deviceTokenProviderProvider, Provider<Configuration> configurationProvider) {
    return new PushNotificationsModule_ProvidePushTopicRepositoryFactory(hermesDatabaseProvider, pushTopicDaoProvider, pushApiClientProvider, regionRepositoryProvider, sdrnCreatorProvider, deviceTokenProviderProvider, configurationProvider);
  }

  public static PushTopicRepository providePushTopicRepository(HermesDatabase hermesDatabase, PushTopicDao pushTopicDao, PushApiClient pushApiClient, RegionRepository regionRepository, SdrnCreator sdrnCreator, DeviceTokenProvider deviceTokenProvider, Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException naming the @Provides method when the
    // module returns null, so a null fails at get() instead of where the repository is later used.
    return Preconditions.checkNotNullFromProvides(PushNotificationsModule.INSTANCE.providePushTopicRepository(hermesDatabase, pushTopicDao, pushApiClient, regionRepository, sdrnCreator, deviceTokenProvider, configuration));
  }
}
