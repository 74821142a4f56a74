/*
 * Supplies a FirebasePerfTracker that TrackersModule.INSTANCE builds from an Authenticator, which
 * is fetched through its Provider on each get call; a null result is rejected.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.tracking.FirebasePerfTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvideFirebasePerfFactory implements Factory<FirebasePerfTracker> {
  private final Provider<Authenticator> authenticatorProvider;

  public TrackersModule_ProvideFirebasePerfFactory(Provider<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public FirebasePerfTracker get() {
    // The Authenticator is resolved only when a tracker is requested, not when the factory is
    // created, and it is resolved again on every request.
    return provideFirebasePerf(authenticatorProvider.get());
  }

  public static TrackersModule_ProvideFirebasePerfFactory create(
      Provider<Authenticator> authenticatorProvider) {
    return new TrackersModule_ProvideFirebasePerfFactory(authenticatorProvider);
  }

  public static FirebasePerfTracker provideFirebasePerf(Authenticator authenticator) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideFirebasePerf(authenticator));
  }
}
