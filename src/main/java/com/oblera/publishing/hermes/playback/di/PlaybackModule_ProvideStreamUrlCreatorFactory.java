/*
 * Supplies the StreamUrlCreator binding. get() takes a Tokenizer and then a
 * VideoAccessTokenGenerator from its providers and passes both to the PlaybackModule object's
 * provideStreamUrlCreator. The result is null-checked before it is returned. The static create()
 * and the constructor only keep the two providers.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.stream.client.android.video.StreamUrlCreator;
import com.oblera.publishing.stream.client.secure.Tokenizer;
import com.oblera.publishing.stream.client.token.VideoAccessTokenGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each injection gets its own creator from a new module call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideStreamUrlCreatorFactory implements Factory<StreamUrlCreator> {
  private final Provider<Tokenizer> tokenizerProvider;

  private final Provider<VideoAccessTokenGenerator> videoAccessTokenGeneratorProvider;

  /**
   * Keeps the providers unresolved; the tokenizer and token generator are only obtained inside
   * get().
   */
  public PlaybackModule_ProvideStreamUrlCreatorFactory(Provider<Tokenizer> tokenizerProvider, Provider<VideoAccessTokenGenerator> videoAccessTokenGeneratorProvider) {
    this.tokenizerProvider = tokenizerProvider;
    this.videoAccessTokenGeneratorProvider = videoAccessTokenGeneratorProvider;
  }

  @Override
  public StreamUrlCreator get() {
    return provideStreamUrlCreator(tokenizerProvider.get(), videoAccessTokenGeneratorProvider.get());
  }

  public static PlaybackModule_ProvideStreamUrlCreatorFactory create(Provider<Tokenizer> tokenizerProvider, Provider<VideoAccessTokenGenerator> videoAccessTokenGeneratorProvider) {
    return new PlaybackModule_ProvideStreamUrlCreatorFactory(tokenizerProvider, videoAccessTokenGeneratorProvider);
  }

  public static StreamUrlCreator provideStreamUrlCreator(Tokenizer tokenizer, VideoAccessTokenGenerator videoAccessTokenGenerator) {
    // checkNotNullFromProvides throws NullPointerException on a null result instead of letting it
    // through.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideStreamUrlCreator(tokenizer, videoAccessTokenGenerator));
  }
}
