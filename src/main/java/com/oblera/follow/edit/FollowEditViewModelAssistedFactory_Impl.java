package com.oblera.follow.edit;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The assisted factory of FollowEditViewModel, in the form Dagger generates it: each create call asks the
 * delegate factory for a new view model with the given followContext.
 */
public final class FollowEditViewModelAssistedFactory_Impl implements FollowEditViewModelAssistedFactory {
  private final FollowEditViewModel_Factory delegateFactory;

  FollowEditViewModelAssistedFactory_Impl(FollowEditViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FollowEditViewModel create(String followContext) {
    return delegateFactory.get(followContext);
  }

  public static Provider<FollowEditViewModelAssistedFactory> createFactoryProvider(FollowEditViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FollowEditViewModelAssistedFactory_Impl(delegateFactory));
  }
}
