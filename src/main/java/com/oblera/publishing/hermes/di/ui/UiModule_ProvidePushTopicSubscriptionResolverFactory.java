/*
 * Supplies a PushTopicSubscriptionResolver to the dependency graph. Each get() call takes a
 * PushTopicRepository from its provider and hands it to the module's provide method. The static
 * helper can also be called directly with a repository already in hand, and both paths end in the
 * same null check.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.core.push.PushTopicSubscriptionResolver;
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvidePushTopicSubscriptionResolverFactory implements Factory<PushTopicSubscriptionResolver> {
  /**
   * Queried afresh on every get(); the factory keeps no resolver or repository of its own.
   */
  private final Provider<PushTopicRepository> pushTopicRepositoryProvider;

  public UiModule_ProvidePushTopicSubscriptionResolverFactory(
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    this.pushTopicRepositoryProvider = pushTopicRepositoryProvider;
  }

  @Override
  public PushTopicSubscriptionResolver get() {
    return providePushTopicSubscriptionResolver(pushTopicRepositoryProvider.get());
  }

  public static UiModule_ProvidePushTopicSubscriptionResolverFactory create(
      Provider<PushTopicRepository> pushTopicRepositoryProvider) {
    return new UiModule_ProvidePushTopicSubscriptionResolverFactory(pushTopicRepositoryProvider);
  }

  public static PushTopicSubscriptionResolver providePushTopicSubscriptionResolver(
      PushTopicRepository pushTopicRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null resolver.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.providePushTopicSubscriptionResolver(
        pushTopicRepository));
  }
}
