package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideApplicationScopeProviderFactory implements Factory<ApplicationScopeProvider> {
  private final Provider<com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider> scopeProviderProvider;

  public PlaybackModule_ProvideApplicationScopeProviderFactory(Provider<com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider> scopeProviderProvider) {
    this.scopeProviderProvider = scopeProviderProvider;
  }

  @Override
  public ApplicationScopeProvider get() {
    return provideApplicationScopeProvider(scopeProviderProvider.get());
  }

  public static PlaybackModule_ProvideApplicationScopeProviderFactory create(Provider<com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider> scopeProviderProvider) {
    return new PlaybackModule_ProvideApplicationScopeProviderFactory(scopeProviderProvider);
  }

  public static ApplicationScopeProvider provideApplicationScopeProvider(com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider scopeProvider) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideApplicationScopeProvider(scopeProvider));
  }
}
