/*
 * Builds the section click listener for article pages from a referrer provider and the direct
 * action handler. Both are resolved on each get() and handed to ArticleFragmentModule.INSTANCE
 * through the static provideSectionClickListener, which rejects a null result.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.listener.SectionClickListener;
import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.tracking.ReferrerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleFragmentModule_ProvideSectionClickListenerFactory implements Factory<SectionClickListener> {
  /**
   * Holds a Provider of ReferrerProvider; its get() yields the ReferrerProvider object itself, and
   * that object is what the module receives.
   */
  private final Provider<ReferrerProvider> referrerProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public ArticleFragmentModule_ProvideSectionClickListenerFactory(
      Provider<ReferrerProvider> referrerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.referrerProvider = referrerProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public SectionClickListener get() {
    // The referrer provider is resolved before the handler; if it throws, the handler provider is
    // never called.
    return provideSectionClickListener(referrerProvider.get(), directActionHandlerProvider.get());
  }

  public static ArticleFragmentModule_ProvideSectionClickListenerFactory create(
      Provider<ReferrerProvider> referrerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new ArticleFragmentModule_ProvideSectionClickListenerFactory(referrerProvider, directActionHandlerProvider);
  }

  public static SectionClickListener provideSectionClickListener(ReferrerProvider referrerProvider,
      DirectActionHandler directActionHandler) {
    // Arguments are forwarded unchecked; only a null listener from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.INSTANCE.provideSectionClickListener(referrerProvider, directActionHandler));
  }
}
