/*
 * Dagger factory that builds an ImageOpenHandler by passing a Context, a Json instance and an
 * ApplicationScopeProvider to GalleryNavigationModule.INSTANCE. Either call get() on an instance
 * from create(), or call provideImageOpenHandler directly with the values already resolved.
 */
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryNavigationModule_ProvideImageOpenHandlerFactory implements Factory<ImageOpenHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public GalleryNavigationModule_ProvideImageOpenHandlerFactory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  /**
   * No scope is declared, so each call asks all three providers again and makes the module build a
   * new handler, unless the module caches one itself.
   */
  @Override
  public ImageOpenHandler get() {
    return provideImageOpenHandler(contextProvider.get(), jsonProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Only stores the three providers and resolves nothing yet, so this is safe to call while the
   * graph is still being wired.
   */
  public static GalleryNavigationModule_ProvideImageOpenHandlerFactory create(
      Provider<Context> contextProvider, Provider<Json> jsonProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new GalleryNavigationModule_ProvideImageOpenHandlerFactory(contextProvider, jsonProvider, applicationScopeProvider);
  }

  /**
   * checkNotNullFromProvides makes a null from the module fail right here, instead of surfacing
   * later wherever the handler is used.
   */
  public static ImageOpenHandler provideImageOpenHandler(Context context, Json json,
      ApplicationScopeProvider applicationScopeProvider) {
    return Preconditions.checkNotNullFromProvides(GalleryNavigationModule.INSTANCE.provideImageOpenHandler(context, json, applicationScopeProvider));
  }
}
