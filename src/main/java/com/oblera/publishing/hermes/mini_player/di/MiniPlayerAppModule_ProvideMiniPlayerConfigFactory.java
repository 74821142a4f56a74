/*
 * Dagger factory for MiniPlayerConfig: on each get() it reads an Optional config from its provider
 * and passes it to the module's provideMiniPlayerConfig, which decides the result.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.mini_player.config.MiniPlayerConfig;
import java.util.Optional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Optional input as a CustomDependency binding. The empty
 * ScopeMetadata means the binding is unscoped, so each get() calls the module again.
 */
@ScopeMetadata
@QualifierMetadata("com.oblera.publishing.library_common_dagger.CustomDependency")
@DaggerGenerated
public final class MiniPlayerAppModule_ProvideMiniPlayerConfigFactory implements Factory<MiniPlayerConfig> {
  private final MiniPlayerAppModule module;

  /**
   * Resolved on every get(); an empty Optional is a valid value.
   */
  private final Provider<Optional<MiniPlayerConfig>> miniPlayerConfigProvider;

  public MiniPlayerAppModule_ProvideMiniPlayerConfigFactory(MiniPlayerAppModule module, Provider<Optional<MiniPlayerConfig>> miniPlayerConfigProvider) {
    this.module = module;
    this.miniPlayerConfigProvider = miniPlayerConfigProvider;
  }

  @Override
  public MiniPlayerConfig get() {
    return provideMiniPlayerConfig(module, miniPlayerConfigProvider.get());
  }

  public static MiniPlayerAppModule_ProvideMiniPlayerConfigFactory create(MiniPlayerAppModule module, Provider<Optional<MiniPlayerConfig>> miniPlayerConfigProvider) {
    return new MiniPlayerAppModule_ProvideMiniPlayerConfigFactory(module, miniPlayerConfigProvider);
  }

  public static MiniPlayerConfig provideMiniPlayerConfig(MiniPlayerAppModule instance, Optional<MiniPlayerConfig> miniPlayerConfig) {
    // A null result from the module throws here, so injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMiniPlayerConfig(miniPlayerConfig));
  }
}
