/*
 * Builds the push-settings PushSettingsContract.Presenter from a PushTopicRepository, a
 * SchedulerProvider and an ApplicationScopeProvider. get() resolves the three providers and hands
 * them to the static providePushSettingsPresenter, which delegates to the module's INSTANCE and
 * throws if the module returns null. The static method can also be called directly with values
 * already in hand, skipping the providers.
 */
package com.oblera.publishing.hermes.di.android.pushsettings;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.presentation.pushsettings.PushSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushSettingsModule_ProvidePushSettingsPresenterFactory implements Factory<PushSettingsContract.Presenter> {
  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The field named applicationScopeProvider is a Provider of ApplicationScopeProvider, and get()
   * unwraps one level.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public PushSettingsModule_ProvidePushSettingsPresenterFactory(
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public PushSettingsContract.Presenter get() {
    // Lookups run in argument order on every call: repository, then schedulers, then application
    // scope. No result is kept between calls.
    return providePushSettingsPresenter(pushTopicRepositoryProvider.get(), schedulerProvider.get(), applicationScopeProvider.get());
  }

  public static PushSettingsModule_ProvidePushSettingsPresenterFactory create(
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new PushSettingsModule_ProvidePushSettingsPresenterFactory(pushTopicRepositoryProvider, schedulerProvider, applicationScopeProvider);
  }

  public static PushSettingsContract.Presenter providePushSettingsPresenter(
      PushTopicRepository pushTopicRepository, SchedulerProvider schedulerProvider,
      ApplicationScopeProvider applicationScopeProvider) {
    // The module method receives exactly the values passed in, and the null check is the only step
    // added here.
    return Preconditions.checkNotNullFromProvides(PushSettingsModule.INSTANCE.providePushSettingsPresenter(pushTopicRepository, schedulerProvider, applicationScopeProvider));
  }
}
