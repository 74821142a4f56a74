/*
 * Writes the main activity's view-model factory into a BaseFragment for Dagger: injectMembers
 * takes a factory from the held provider and hands it to the static setter, which assigns the
 * field directly, so that field must stay visible within this package.
 */
package com.oblera.publishing.hermes.fragment;

import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(mainActivityViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is queried on each call rather than once at construction.
    injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
  }

  public static void injectMainActivityViewModelFactory(BaseFragment instance,
      MainActivityViewModelFactory mainActivityViewModelFactory) {
    instance.mainActivityViewModelFactory = mainActivityViewModelFactory;
  }
}
