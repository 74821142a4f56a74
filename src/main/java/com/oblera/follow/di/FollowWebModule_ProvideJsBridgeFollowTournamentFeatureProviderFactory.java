/*
 * Supplies a JsBridgeFeatureProvider on each request by calling the module object's provide method
 * and rejecting a null result.
 */
package com.oblera.follow.di;

import com.oblera.publishing.hermes.core.network.bridge.JsBridgeFeatureProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowWebModule_ProvideJsBridgeFollowTournamentFeatureProviderFactory implements Factory<JsBridgeFeatureProvider> {
  @Override
  public JsBridgeFeatureProvider get() {
    // Nothing is cached here, so each get call asks the module for a provider again.
    return provideInstance();
  }

  public static JsBridgeFeatureProvider provideInstance() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FollowWebModule.INSTANCE.provideJsBridgeFollowTournamentFeatureProvider());
  }

  /**
   * The nested holder creates the single shared factory only when the holder class is first
   * loaded.
   */
  private static final class InstanceHolder {
    static final FollowWebModule_ProvideJsBridgeFollowTournamentFeatureProviderFactory INSTANCE = new FollowWebModule_ProvideJsBridgeFollowTournamentFeatureProviderFactory();
  }
}
