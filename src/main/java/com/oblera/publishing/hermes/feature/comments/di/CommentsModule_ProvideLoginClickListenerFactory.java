/*
 * Supplies the LoginClickListener for the comments feature: get() resolves a DirectActionHandler
 * from its one provider and passes it to the module's provideLoginClickListener, which fails with
 * an exception if that call returns null.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.hermes.DirectActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsModule_ProvideLoginClickListenerFactory implements Factory<LoginClickListener> {
  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public CommentsModule_ProvideLoginClickListenerFactory(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public LoginClickListener get() {
    // The handler is fetched and the module is called on every get(), so this factory never caches
    // a listener.
    return provideLoginClickListener(directActionHandlerProvider.get());
  }

  public static CommentsModule_ProvideLoginClickListenerFactory create(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new CommentsModule_ProvideLoginClickListenerFactory(directActionHandlerProvider);
  }

  public static LoginClickListener provideLoginClickListener(
      DirectActionHandler directActionHandler) {
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideLoginClickListener(directActionHandler));
  }
}
