/*
 * Supplies a SwitchToWeb helper built by NewsfeedFragmentModule from a NewsfeedFragment and a
 * DirectActionHandler, both fetched from providers when get runs. Because the fragment itself is
 * one of the inputs, this factory can only be used in a graph that can supply that fragment
 * instance.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideSwitchToWebFactory implements Factory<SwitchToWeb> {
  private final Provider<NewsfeedFragment> newsfeedFragmentProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public NewsfeedFragmentModule_ProvideSwitchToWebFactory(
      Provider<NewsfeedFragment> newsfeedFragmentProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.newsfeedFragmentProvider = newsfeedFragmentProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public SwitchToWeb get() {
    // The fragment is resolved first, then the handler, and each get makes a fresh call to the
    // module.
    return provideSwitchToWeb(newsfeedFragmentProvider.get(), directActionHandlerProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideSwitchToWebFactory create(
      Provider<NewsfeedFragment> newsfeedFragmentProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new NewsfeedFragmentModule_ProvideSwitchToWebFactory(newsfeedFragmentProvider, directActionHandlerProvider);
  }

  public static SwitchToWeb provideSwitchToWeb(NewsfeedFragment newsfeedFragment,
      DirectActionHandler directActionHandler) {
    // Throws a NullPointerException if the module returns null instead of a SwitchToWeb.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideSwitchToWeb(newsfeedFragment, directActionHandler));
  }
}
