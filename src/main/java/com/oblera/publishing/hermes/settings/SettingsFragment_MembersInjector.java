/*
 * Fills the injectable fields of a SettingsFragment. injectMembers pulls one value from each of
 * five providers and writes them into the fragment. It sets the view-model factory declared by the
 * base fragment first, then the settings fields: preference categories, push topic repository,
 * scheduler provider and application scope provider. Each static inject method assigns exactly one
 * field directly, so a single dependency can be set without providers. Those fields must stay
 * visible to this package.
 */
package com.oblera.publishing.hermes.settings;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.core.settings.PreferenceCategory;
import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  /**
   * The provider yields the whole list of preference categories. The list is assigned as it comes,
   * so the fragment sees exactly what the binding supplies, including an empty list.
   */
  private final Provider<List<PreferenceCategory>> preferenceItemsProvider;

  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  /**
   * Despite its name, this field is the Provider of a SchedulerProvider; calling get on it yields
   * the SchedulerProvider that is injected.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public SettingsFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<List<PreferenceCategory>> preferenceItemsProvider,
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.preferenceItemsProvider = preferenceItemsProvider;
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<List<PreferenceCategory>> preferenceItemsProvider,
      Provider<PushTopicRepository> pushTopicRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new SettingsFragment_MembersInjector(mainActivityViewModelFactoryProvider, preferenceItemsProvider, pushTopicRepositoryProvider, schedulerProvider, applicationScopeProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The base-class field is set first through the base fragment's own injector, then the
    // subclass fields. Each provider is queried once per injectMembers call, and a provider that
    // throws leaves the earlier fields set and the later ones unset.
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    injectPreferenceItems(instance, preferenceItemsProvider.get());
    injectPushTopicRepository(instance, pushTopicRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectApplicationScopeProvider(instance, applicationScopeProvider.get());
  }

  public static void injectPreferenceItems(SettingsFragment instance,
      List<PreferenceCategory> preferenceItems) {
    // This is a plain field write with no null check. Making the fragment field private or moving
    // it out of this package breaks this assignment.
    instance.preferenceItems = preferenceItems;
  }

  public static void injectPushTopicRepository(SettingsFragment instance,
      PushTopicRepository pushTopicRepository) {
    instance.pushTopicRepository = pushTopicRepository;
  }

  public static void injectSchedulerProvider(SettingsFragment instance,
      SchedulerProvider schedulerProvider) {
    // The fragment receives the SchedulerProvider returned by the provider, not the provider
    // itself.
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectApplicationScopeProvider(SettingsFragment instance,
      ApplicationScopeProvider applicationScopeProvider) {
    // This is the last assignment in injectMembers. The scope provider is stored as supplied, with
    // no null check.
    instance.applicationScopeProvider = applicationScopeProvider;
  }
}
