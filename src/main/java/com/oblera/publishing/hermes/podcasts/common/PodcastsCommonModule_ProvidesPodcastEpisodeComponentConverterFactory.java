/*
 * Supplies PodcastEpisodeConverter to a Dagger graph as a Factory. It holds the module and three
 * providers; get() pulls a context, an authenticator and an experiment manager from them and hands
 * them to the module's provides method through the static helper, which rejects a null result. The
 * static create method takes the same arguments as the constructor and builds the same factory.
 */
package com.oblera.publishing.hermes.podcasts.common;

import android.content.Context;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.experiments.ExperimentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Builds a new PodcastEpisodeConverter on every get(), from the activity's context.
 */
@QualifierMetadata("com.oblera.publishing.library_common_dagger.ActivityContext")
public final class PodcastsCommonModule_ProvidesPodcastEpisodeComponentConverterFactory implements Factory<PodcastEpisodeConverter> {
  private final PodcastsCommonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  public PodcastsCommonModule_ProvidesPodcastEpisodeComponentConverterFactory(
      PodcastsCommonModule module, Provider<Context> contextProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public PodcastEpisodeConverter get() {
    // Each call reads every provider again, so the converter receives whatever those providers
    // return at that moment rather than values captured at construction.
    return providesPodcastEpisodeComponentConverter(module, contextProvider.get(), authenticatorProvider.get(), experimentManagerProvider.get());
  }

  public static PodcastsCommonModule_ProvidesPodcastEpisodeComponentConverterFactory create(
      PodcastsCommonModule module, Provider<Context> contextProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new PodcastsCommonModule_ProvidesPodcastEpisodeComponentConverterFactory(module, contextProvider, authenticatorProvider, experimentManagerProvider);
  }

  public static PodcastEpisodeConverter providesPodcastEpisodeComponentConverter(
      PodcastsCommonModule instance, Context context, Authenticator authenticator,
      ExperimentManager experimentManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesPodcastEpisodeComponentConverter(context, authenticator, experimentManager));
  }
}
