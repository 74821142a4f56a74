package com.oblera.follow.followdialog;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.follow.web.FollowWebViewCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Optional;
import javax.annotation.processing.Generated;
import kotlinx.serialization.json.Json;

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
public final class FollowDialogViewModel_Factory {
  private final Provider<Json> jsonProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<FollowDialogConfigProvider> followConfigProvider;

  private final Provider<Optional<FollowWebViewCallback>> followWebViewCallbackProvider;

  private FollowDialogViewModel_Factory(Provider<Json> jsonProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowDialogConfigProvider> followConfigProvider,
      Provider<Optional<FollowWebViewCallback>> followWebViewCallbackProvider) {
    this.jsonProvider = jsonProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.followConfigProvider = followConfigProvider;
    this.followWebViewCallbackProvider = followWebViewCallbackProvider;
  }

  public FollowDialogViewModel get(String followItemJson) {
    return newInstance(followItemJson, jsonProvider.get(), followRepositoryProvider.get(), followConfigProvider.get(), followWebViewCallbackProvider.get());
  }

  public static FollowDialogViewModel_Factory create(Provider<Json> jsonProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowDialogConfigProvider> followConfigProvider,
      Provider<Optional<FollowWebViewCallback>> followWebViewCallbackProvider) {
    return new FollowDialogViewModel_Factory(jsonProvider, followRepositoryProvider, followConfigProvider, followWebViewCallbackProvider);
  }

  public static FollowDialogViewModel newInstance(String followItemJson, Json json,
      FollowRepository followRepository, FollowDialogConfigProvider followConfigProvider,
      Optional<FollowWebViewCallback> followWebViewCallback) {
    return new FollowDialogViewModel(followItemJson, json, followRepository, followConfigProvider, followWebViewCallback);
  }
}
