/*
 * Supplies the PushScreenConfiguration from the module's shared INSTANCE. The factory has no
 * inputs and keeps nothing, so each get reaches the module again.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.onboarding.screen.push.PushScreenConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvidePushScreenConfigurationFactory implements Factory<PushScreenConfiguration> {
  public SaAppModule_ProvidePushScreenConfigurationFactory() {
  }

  @Override
  public PushScreenConfiguration get() {
    return providePushScreenConfiguration();
  }

  public static SaAppModule_ProvidePushScreenConfigurationFactory create() {
    return new SaAppModule_ProvidePushScreenConfigurationFactory();
  }

  public static PushScreenConfiguration providePushScreenConfiguration() {
    // A null from the module throws NullPointerException rather than being returned to the caller.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.providePushScreenConfiguration());
  }
}
