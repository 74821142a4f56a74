/*
 * Builds the login click listener for article pages from the direct action handler by calling
 * ArticleFragmentModule.INSTANCE. get() resolves the handler provider each time and passes it to
 * the static provideLoginClickListener, which callers that already hold a handler can also use
 * directly.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.hermes.DirectActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideLoginClickListenerFactory implements Factory<LoginClickListener> {
  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public ArticleFragmentModule_ProvideLoginClickListenerFactory(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public LoginClickListener get() {
    return provideLoginClickListener(directActionHandlerProvider.get());
  }

  public static ArticleFragmentModule_ProvideLoginClickListenerFactory create(
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new ArticleFragmentModule_ProvideLoginClickListenerFactory(directActionHandlerProvider);
  }

  public static LoginClickListener provideLoginClickListener(
      DirectActionHandler directActionHandler) {
    // The handler is forwarded without a null check; only a null listener returned by the module
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideLoginClickListener(directActionHandler));
  }
}
