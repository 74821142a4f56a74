/*
 * Supplies a PushScreenViewModelProviderFactory. On each get it fetches a PushTopicRepository, an
 * ApplicationScopeProvider and a PushScreenConfiguration and passes them to the shared
 * PushScreenModule instance. Its result is what PushScreenModule_ProvidePushScreenProviderFactory
 * passes to the module when building the PushScreenProvider. A null from the module becomes a
 * NullPointerException.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.onboarding.screen.push.PushScreenConfiguration;
import com.oblera.publishing.onboarding.screen.push.PushScreenViewModelProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushScreenModule_ProvidePushScreenViewModelProviderFactoryFactory implements Factory<PushScreenViewModelProviderFactory> {
  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  /**
   * Provides the ApplicationScopeProvider handed to the module. The field name drops the word
   * Provider that the other fields repeat, but it holds a Provider like them.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<PushScreenConfiguration> pushScreenConfigurationProvider;

  public PushScreenModule_ProvidePushScreenViewModelProviderFactoryFactory(
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<PushScreenConfiguration> pushScreenConfigurationProvider) {
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.pushScreenConfigurationProvider = pushScreenConfigurationProvider;
  }

  @Override
  public PushScreenViewModelProviderFactory get() {
    // The three dependencies are fetched left to right on every call, matching the module method's
    // parameter order.
    return providePushScreenViewModelProviderFactory(pushTopicRepositoryProvider.get(), applicationScopeProvider.get(), pushScreenConfigurationProvider.get());
  }

  public static PushScreenModule_ProvidePushScreenViewModelProviderFactoryFactory create(
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<PushScreenConfiguration> pushScreenConfigurationProvider) {
    return new PushScreenModule_ProvidePushScreenViewModelProviderFactoryFactory(pushTopicRepositoryProvider, applicationScopeProvider, pushScreenConfigurationProvider);
  }

  public static PushScreenViewModelProviderFactory providePushScreenViewModelProviderFactory(
      PushTopicRepository pushTopicRepository, ApplicationScopeProvider applicationScopeProvider,
      PushScreenConfiguration pushScreenConfiguration) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // downstream factories always receive a non-null view model provider factory.
    return Preconditions.checkNotNullFromProvides(PushScreenModule.INSTANCE.providePushScreenViewModelProviderFactory(pushTopicRepository, applicationScopeProvider, pushScreenConfiguration));
  }
}
