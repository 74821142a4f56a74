/*
 * Builds the PulseTrackerAndroid through PulseSdkModule.providePulseTrackerAndroid from eight
 * dependencies: a Context, a user agent provider, two Optional values, the Pulse configuration, a
 * Set, a Pulse SDK logger and the experiment manager. create stores the eight providers, and get
 * resolves them all and forwards the values to the static providePulseTrackerAndroid. That method
 * calls the module singleton and rejects a null result, and it can also be called directly with
 * resolved values.
 */
package com.oblera.publishing.hermes.pulse.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.pulse.HermesPulseSdkLogger;
import com.oblera.pulse.tracker.shared.PulseTrackerAndroid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Optional;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PulseSdkModule_ProvidePulseTrackerAndroidFactory implements Factory<PulseTrackerAndroid> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  /**
   * The two Optional providers and the Set provider use raw types, so the compiler cannot tell the
   * first Optional from the second. Their meaning rests entirely on position, and swapping them in
   * create or the constructor would still compile while feeding the module the wrong values.
   */
  private final Provider<Optional> optionalFirstProvider;

  private final Provider<Optional> optionalSecondProvider;

  private final Provider<PulseConfiguration> pulseConfigurationProvider;

  private final Provider<Set> setProvider;

  private final Provider<HermesPulseSdkLogger> pulseSdkLoggerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private PulseSdkModule_ProvidePulseTrackerAndroidFactory(Provider<Context> contextProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Optional> optionalFirstProvider,
      Provider<Optional> optionalSecondProvider,
      Provider<PulseConfiguration> pulseConfigurationProvider,
      Provider<Set> setProvider,
      Provider<HermesPulseSdkLogger> pulseSdkLoggerProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
    this.optionalFirstProvider = optionalFirstProvider;
    this.optionalSecondProvider = optionalSecondProvider;
    this.pulseConfigurationProvider = pulseConfigurationProvider;
    this.setProvider = setProvider;
    this.pulseSdkLoggerProvider = pulseSdkLoggerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public PulseTrackerAndroid get() {
    // Arguments are resolved left to right, Context first and experiment manager last, matching
    // the parameter order of providePulseTrackerAndroid; a throwing provider stops the call before
    // the module is reached.
    return providePulseTrackerAndroid(contextProvider.get(), userAgentProvider.get(), optionalFirstProvider.get(), optionalSecondProvider.get(), pulseConfigurationProvider.get(), setProvider.get(), pulseSdkLoggerProvider.get(), experimentManagerProvider.get());
  }

  public static PulseSdkModule_ProvidePulseTrackerAndroidFactory create(
      Provider<Context> contextProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<Optional> optionalFirstProvider,
      Provider<Optional> optionalSecondProvider,
      Provider<PulseConfiguration> pulseConfigurationProvider,
      Provider<Set> setProvider,
      Provider<HermesPulseSdkLogger> pulseSdkLoggerProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new PulseSdkModule_ProvidePulseTrackerAndroidFactory(contextProvider, userAgentProvider, optionalFirstProvider, optionalSecondProvider, pulseConfigurationProvider, setProvider, pulseSdkLoggerProvider, experimentManagerProvider);
  }

  public static PulseTrackerAndroid providePulseTrackerAndroid(Context context,
      UserAgentProvider userAgentProvider,
      Optional firstOptional,
      Optional secondOptional,
      PulseConfiguration pulseConfiguration, Set set,
      HermesPulseSdkLogger pulseSdkLogger, ExperimentManager experimentManager) {
    // firstOptional and secondOptional go to the module in that order, as its third and fourth
    // arguments; checkNotNullFromProvides throws a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(PulseSdkModule.INSTANCE.providePulseTrackerAndroid(context, userAgentProvider, firstOptional, secondOptional, pulseConfiguration, set, pulseSdkLogger, experimentManager));
  }
}
