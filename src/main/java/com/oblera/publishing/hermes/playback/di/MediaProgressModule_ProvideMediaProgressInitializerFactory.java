/*
 * Supplies the startup step that registers the progress handler: get resolves the handler from its
 * provider and hands it, through the object's INSTANCE, to the module's provide method.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.playback.progress.MediaProgressAppHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get returns a new initializer object, and every one of them wraps
 * the one singleton handler.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaProgressModule_ProvideMediaProgressInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<MediaProgressAppHandler> mediaProgressAppHandlerProvider;

  public MediaProgressModule_ProvideMediaProgressInitializerFactory(Provider<MediaProgressAppHandler> mediaProgressAppHandlerProvider) {
    this.mediaProgressAppHandlerProvider = mediaProgressAppHandlerProvider;
  }

  @Override
  public ElementInitializer get() {
    // The handler is fetched here rather than in the constructor, so building this factory creates
    // no handler.
    return provideMediaProgressInitializer(mediaProgressAppHandlerProvider.get());
  }

  public static MediaProgressModule_ProvideMediaProgressInitializerFactory create(Provider<MediaProgressAppHandler> mediaProgressAppHandlerProvider) {
    return new MediaProgressModule_ProvideMediaProgressInitializerFactory(mediaProgressAppHandlerProvider);
  }

  /**
   * Callable without a factory when the handler is already at hand; the result gets the same null
   * check that get applies.
   */
  public static ElementInitializer provideMediaProgressInitializer(MediaProgressAppHandler mediaProgressAppHandler) {
    return Preconditions.checkNotNullFromProvides(MediaProgressModule.INSTANCE.provideMediaProgressInitializer(mediaProgressAppHandler));
  }
}
