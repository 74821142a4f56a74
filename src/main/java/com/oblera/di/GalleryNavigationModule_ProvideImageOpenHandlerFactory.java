package com.oblera.di;

import android.content.Context;

import com.oblera.js.ImageOpenHandler;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Each get() builds a new handler, reading all three dependencies from their providers at call
 * time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryNavigationModule_ProvideImageOpenHandlerFactory implements Factory<ImageOpenHandler> {
  private Provider<Context> contextProvider;

  private Provider<Json> jsonProvider;

  private Provider<ApplicationScopeProvider> applicationScopeProvider;

  @Override
  public ImageOpenHandler get() {
    return proxyProvideImageOpenHandler(contextProvider.get(), jsonProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Static, so a handler can be built from already resolved dependencies without a factory
   * instance.
   */
  public static ImageOpenHandler proxyProvideImageOpenHandler(Context context, Json json,
      ApplicationScopeProvider applicationScopeProvider) {
    return Preconditions.checkNotNullFromProvides(GalleryNavigationModule.INSTANCE.provideImageOpenHandler(context, json, applicationScopeProvider));
  }
}
