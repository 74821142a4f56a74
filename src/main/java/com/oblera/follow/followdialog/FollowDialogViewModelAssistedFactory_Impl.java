package com.oblera.follow.followdialog;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The assisted factory of FollowDialogViewModel, in the form Dagger generates it: each create call asks the
 * delegate factory for a new view model with the given followItem.
 */
public final class FollowDialogViewModelAssistedFactory_Impl implements FollowDialogViewModelAssistedFactory {
  private final FollowDialogViewModel_Factory delegateFactory;

  FollowDialogViewModelAssistedFactory_Impl(FollowDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FollowDialogViewModel create(String followItem) {
    return delegateFactory.get(followItem);
  }

  public static Provider<FollowDialogViewModelAssistedFactory> createFactoryProvider(FollowDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FollowDialogViewModelAssistedFactory_Impl(delegateFactory));
  }
}
