/*
 * Supplies the sticky-login-wall experiment variant to Dagger by delegating to the PlaybackModule
 * singleton, through one shared stateless factory instance.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideExperimentStickyLoginWallFactory implements Factory<SupportedExperimentVariant> {
  public static PlaybackModule_ProvideExperimentStickyLoginWallFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportedExperimentVariant provideExperimentStickyLoginWall() {
    // Each call asks the module afresh and throws if it returns null, so nothing is cached here.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideExperimentStickyLoginWall());
  }

  @Override
  public SupportedExperimentVariant get() {
    return provideExperimentStickyLoginWall();
  }

  /**
   * The nested holder delays building the shared factory until create() first reads it; class
   * initialization runs once, so every caller gets the same instance.
   */
  private static final class InstanceHolder {
    static final PlaybackModule_ProvideExperimentStickyLoginWallFactory INSTANCE = new PlaybackModule_ProvideExperimentStickyLoginWallFactory();
  }
}
