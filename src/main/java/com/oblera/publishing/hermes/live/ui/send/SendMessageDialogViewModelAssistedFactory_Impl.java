package com.oblera.publishing.hermes.live.ui.send;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The assisted factory of SendMessageDialogViewModel, in the form Dagger generates it: each create call asks
 * the delegate factory for a new view model for the live blog and temporary folder given.
 */
public final class SendMessageDialogViewModelAssistedFactory_Impl implements SendMessageDialogViewModelAssistedFactory {
  private final SendMessageDialogViewModel_Factory delegateFactory;

  SendMessageDialogViewModelAssistedFactory_Impl(SendMessageDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendMessageDialogViewModel create(int liveBlogId, String tmpFolderName) {
    return delegateFactory.get(liveBlogId, tmpFolderName);
  }

  public static Provider<SendMessageDialogViewModelAssistedFactory> createFactoryProvider(SendMessageDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SendMessageDialogViewModelAssistedFactory_Impl(delegateFactory));
  }
}
