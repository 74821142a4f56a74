package com.oblera.publishing.hermes.podcasts.details;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PodcastDetailsFragment> fragmentProvider;

  public PodcastModule_ProvideLifecycleFactory(Provider<PodcastDetailsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(fragmentProvider.get());
  }

  public static PodcastModule_ProvideLifecycleFactory create(
      Provider<PodcastDetailsFragment> fragmentProvider) {
    return new PodcastModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PodcastDetailsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(PodcastModule.INSTANCE.provideLifecycle(fragment));
  }
}
