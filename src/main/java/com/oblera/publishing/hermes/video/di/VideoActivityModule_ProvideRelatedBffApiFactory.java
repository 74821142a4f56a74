package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.stream.client.endpoint.RelatedBffApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoActivityModule_ProvideRelatedBffApiFactory implements Factory<RelatedBffApi> {
  @Override
  public RelatedBffApi get() {
    return provideRelatedBffApi();
  }

  public static VideoActivityModule_ProvideRelatedBffApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelatedBffApi provideRelatedBffApi() {
    return Preconditions.checkNotNullFromProvides(VideoActivityModule.INSTANCE.provideRelatedBffApi());
  }

  private static final class InstanceHolder {
    private static final VideoActivityModule_ProvideRelatedBffApiFactory INSTANCE = new VideoActivityModule_ProvideRelatedBffApiFactory();
  }
}
