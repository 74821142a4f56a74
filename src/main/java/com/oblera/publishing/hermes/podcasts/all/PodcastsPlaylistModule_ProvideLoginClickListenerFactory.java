/*
 * Supplies a LoginClickListener for the playlist screen, built by PodcastsPlaylistModule.INSTANCE
 * from a DirectActionHandler that get fetches from the stored provider on each call.
 */
package com.oblera.publishing.hermes.podcasts.all;

import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.hermes.DirectActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsPlaylistModule_ProvideLoginClickListenerFactory implements Factory<LoginClickListener> {
  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public PodcastsPlaylistModule_ProvideLoginClickListenerFactory(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public LoginClickListener get() {
    // Nothing is cached here: every get fetches the handler again and calls the module again.
    return provideLoginClickListener(directActionHandlerProvider.get());
  }

  public static PodcastsPlaylistModule_ProvideLoginClickListenerFactory create(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new PodcastsPlaylistModule_ProvideLoginClickListenerFactory(directActionHandlerProvider);
  }

  public static LoginClickListener provideLoginClickListener(
      DirectActionHandler directActionHandler) {
    // The handler is passed straight to the module and only the result is checked, so a null
    // listener causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PodcastsPlaylistModule.INSTANCE.provideLoginClickListener(directActionHandler));
  }
}
