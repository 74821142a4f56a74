/*
 * Supplies a BrazeTracker by passing the BrazeSdkWrapper from its Provider to
 * BrazeModule.INSTANCE.provideBraze, and rejects a null result.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.tracking.braze.BrazeSdkWrapper;
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrazeModule_ProvideBrazeFactory implements Factory<BrazeTracker> {
  private final Provider<BrazeSdkWrapper> brazeSdkWrapperProvider;

  public BrazeModule_ProvideBrazeFactory(Provider<BrazeSdkWrapper> brazeSdkWrapperProvider) {
    this.brazeSdkWrapperProvider = brazeSdkWrapperProvider;
  }

  @Override
  public BrazeTracker get() {
    // The wrapper is requested again on every call, so whether several trackers share one wrapper
    // depends on how its Provider is scoped.
    return provideBraze(brazeSdkWrapperProvider.get());
  }

  public static BrazeModule_ProvideBrazeFactory create(
      Provider<BrazeSdkWrapper> brazeSdkWrapperProvider) {
    return new BrazeModule_ProvideBrazeFactory(brazeSdkWrapperProvider);
  }

  public static BrazeTracker provideBraze(BrazeSdkWrapper brazeSdkWrapper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BrazeModule.INSTANCE.provideBraze(brazeSdkWrapper));
  }
}
