package com.oblera.publishing.hermes.playback.di;

import android.content.Context;
import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.stream.client.StreamClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.oblera.publishing.library_common_dagger.ApplicationContext")
@DaggerGenerated
public final class PlaybackModule_ProvideStreamClientFactory implements Factory<StreamClient> {
  private final Provider<Context> contextProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public PlaybackModule_ProvideStreamClientFactory(Provider<Context> contextProvider, Provider<StreamConfig> streamConfigProvider) {
    this.contextProvider = contextProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public StreamClient get() {
    return provideStreamClient(contextProvider.get(), streamConfigProvider.get());
  }

  public static PlaybackModule_ProvideStreamClientFactory create(Provider<Context> contextProvider, Provider<StreamConfig> streamConfigProvider) {
    return new PlaybackModule_ProvideStreamClientFactory(contextProvider, streamConfigProvider);
  }

  public static StreamClient provideStreamClient(Context context, StreamConfig streamConfig) {
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideStreamClient(context, streamConfig));
  }
}
