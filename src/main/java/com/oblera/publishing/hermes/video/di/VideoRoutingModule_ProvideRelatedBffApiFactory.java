package com.oblera.publishing.hermes.video.di;

import com.oblera.publishing.stream.client.endpoint.RelatedBffApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoRoutingModule_ProvideRelatedBffApiFactory implements Factory<RelatedBffApi> {
  @Override
  public RelatedBffApi get() {
    return provideRelatedBffApi();
  }

  public static VideoRoutingModule_ProvideRelatedBffApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelatedBffApi provideRelatedBffApi() {
    return Preconditions.checkNotNullFromProvides(VideoRoutingModule.INSTANCE.provideRelatedBffApi());
  }

  private static final class InstanceHolder {
    private static final VideoRoutingModule_ProvideRelatedBffApiFactory INSTANCE = new VideoRoutingModule_ProvideRelatedBffApiFactory();
  }
}
