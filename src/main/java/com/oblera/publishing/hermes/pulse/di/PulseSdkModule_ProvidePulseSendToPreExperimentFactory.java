/*
 * Supplies the SupportedExperimentVariant bound by PulseSdkModule.providePulseSendToPreExperiment.
 * The factory needs no inputs, so create hands out one shared instance, and every get just calls
 * the module method and null-checks its result.
 */
package com.oblera.publishing.hermes.pulse.di;

import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PulseSdkModule_ProvidePulseSendToPreExperimentFactory implements Factory<SupportedExperimentVariant> {
  @Override
  public SupportedExperimentVariant get() {
    return providePulseSendToPreExperiment();
  }

  public static PulseSdkModule_ProvidePulseSendToPreExperimentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupportedExperimentVariant providePulseSendToPreExperiment() {
    return Preconditions.checkNotNullFromProvides(PulseSdkModule.INSTANCE.providePulseSendToPreExperiment());
  }

  /**
   * Holder class: the JVM initializes it, and so builds INSTANCE, only on first access from
   * create. Class initialization makes that happen once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final PulseSdkModule_ProvidePulseSendToPreExperimentFactory INSTANCE = new PulseSdkModule_ProvidePulseSendToPreExperimentFactory();
  }
}
