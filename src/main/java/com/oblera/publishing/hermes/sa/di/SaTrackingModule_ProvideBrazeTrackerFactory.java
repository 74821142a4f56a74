/*
 * Supplies BrazeTracker by reading six providers and calling SaTrackingModule's method, which
 * builds a Braze SDK handler and install-event storage around them. get() builds a new tracker on
 * every call, so the single instance that the module's @Singleton asks for comes from the
 * component holding this factory behind its own caching provider. Both create overloads end in the
 * same constructor, the first after adapting javax.inject providers.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.access.AccessServiceUserStatesChecker;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.braze.BrazeConfiguration;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaTrackingModule_ProvideBrazeTrackerFactory implements Factory<BrazeTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<BrazeConfiguration> brazeConfigurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * A Provider of ConsentFlowProvider: get() on it yields the ConsentFlowProvider that is passed
   * on to the module.
   */
  private final Provider<ConsentFlowProvider> consentFlowProvider;

  private final Provider<AccessServiceUserStatesChecker> accessServiceUserStatesCheckerProvider;

  public SaTrackingModule_ProvideBrazeTrackerFactory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<BrazeConfiguration> brazeConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<AccessServiceUserStatesChecker> accessServiceUserStatesCheckerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.brazeConfigurationProvider = brazeConfigurationProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.consentFlowProvider = consentFlowProvider;
    this.accessServiceUserStatesCheckerProvider = accessServiceUserStatesCheckerProvider;
  }

  @Override
  public BrazeTracker get() {
    // Arguments follow the module method's order (context, configuration, Braze configuration,
    // authenticator, consent flow, access-state checker), and all six are fetched before the
    // module runs.
    return provideBrazeTracker(contextProvider.get(), configurationProvider.get(), brazeConfigurationProvider.get(), authenticatorProvider.get(), consentFlowProvider.get(), accessServiceUserStatesCheckerProvider.get());
  }

  /**
   * Each javax.inject.Provider is wrapped with Providers.asDaggerProvider, so the fields hold only
   * Dagger's Provider type whichever overload is used.
   */
  public static SaTrackingModule_ProvideBrazeTrackerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<BrazeConfiguration> brazeConfigurationProvider,
      javax.inject.Provider<Authenticator> authenticatorProvider,
      javax.inject.Provider<ConsentFlowProvider> consentFlowProvider,
      javax.inject.Provider<AccessServiceUserStatesChecker> accessServiceUserStatesCheckerProvider) {
    return new SaTrackingModule_ProvideBrazeTrackerFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(brazeConfigurationProvider), Providers.asDaggerProvider(authenticatorProvider), Providers.asDaggerProvider(consentFlowProvider), Providers.asDaggerProvider(accessServiceUserStatesCheckerProvider));
  }

  /**
   * Takes Dagger's Provider as it is; Java's most-specific-overload rule picks this one when every
   * argument already has that type.
   */
  public static SaTrackingModule_ProvideBrazeTrackerFactory create(
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
      Provider<BrazeConfiguration> brazeConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<AccessServiceUserStatesChecker> accessServiceUserStatesCheckerProvider) {
    return new SaTrackingModule_ProvideBrazeTrackerFactory(contextProvider, configurationProvider, brazeConfigurationProvider, authenticatorProvider, consentFlowProvider, accessServiceUserStatesCheckerProvider);
  }

  public static BrazeTracker provideBrazeTracker(Context context, Configuration configuration,
      BrazeConfiguration brazeConfiguration, Authenticator authenticator,
      ConsentFlowProvider consentFlowProvider,
      AccessServiceUserStatesChecker accessServiceUserStatesChecker) {
    // The module casts the context's applicationContext to Application, so a context whose
    // application context is not an Application fails here with ClassCastException.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideBrazeTracker(context, configuration, brazeConfiguration, authenticator, consentFlowProvider, accessServiceUserStatesChecker));
  }
}
