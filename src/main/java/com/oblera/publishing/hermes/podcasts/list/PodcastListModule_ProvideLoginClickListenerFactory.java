/*
 * Produces a LoginClickListener from a DirectActionHandler. get() resolves the handler through its
 * Provider and passes it to the module's provideLoginClickListener, whose result must be non-null.
 * Unlike the fragment-based factories in this package, it does not depend on PodcastsFragment.
 */
package com.oblera.publishing.hermes.podcasts.list;

import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.hermes.DirectActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastListModule_ProvideLoginClickListenerFactory implements Factory<LoginClickListener> {
  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public PodcastListModule_ProvideLoginClickListenerFactory(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public LoginClickListener get() {
    // The handler is resolved again on every call, so this factory reuses no listener.
    return provideLoginClickListener(directActionHandlerProvider.get());
  }

  public static PodcastListModule_ProvideLoginClickListenerFactory create(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new PodcastListModule_ProvideLoginClickListenerFactory(directActionHandlerProvider);
  }

  public static LoginClickListener provideLoginClickListener(
      DirectActionHandler directActionHandler) {
    // A null listener from the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.provideLoginClickListener(directActionHandler));
  }
}
