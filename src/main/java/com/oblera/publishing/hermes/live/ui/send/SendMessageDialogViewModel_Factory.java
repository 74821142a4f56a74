package com.oblera.publishing.hermes.live.ui.send;

import com.oblera.publishing.hermes.auth.Authenticator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SendMessageDialogViewModel_Factory {
  private final Provider<SendMessageWorkerCreator> sendMessageWorkerCreatorProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<UserMessageDataValidator> userMessageDataValidatorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private SendMessageDialogViewModel_Factory(
      Provider<SendMessageWorkerCreator> sendMessageWorkerCreatorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<UserMessageDataValidator> userMessageDataValidatorProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.sendMessageWorkerCreatorProvider = sendMessageWorkerCreatorProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.userMessageDataValidatorProvider = userMessageDataValidatorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public SendMessageDialogViewModel get(int liveBlogId, String tmpFolderName) {
    return newInstance(liveBlogId, tmpFolderName, sendMessageWorkerCreatorProvider.get(), fileManagerProvider.get(), userMessageDataValidatorProvider.get(), authenticatorProvider.get());
  }

  public static SendMessageDialogViewModel_Factory create(
      Provider<SendMessageWorkerCreator> sendMessageWorkerCreatorProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<UserMessageDataValidator> userMessageDataValidatorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new SendMessageDialogViewModel_Factory(sendMessageWorkerCreatorProvider, fileManagerProvider, userMessageDataValidatorProvider, authenticatorProvider);
  }

  public static SendMessageDialogViewModel newInstance(int liveBlogId, String tmpFolderName,
      SendMessageWorkerCreator sendMessageWorkerCreator, FileManager fileManager,
      UserMessageDataValidator userMessageDataValidator, Authenticator authenticator) {
    return new SendMessageDialogViewModel(liveBlogId, tmpFolderName, sendMessageWorkerCreator, fileManager, userMessageDataValidator, authenticator);
  }
}
