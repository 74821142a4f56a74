/*
 * Builds the GlimrManager from five inputs: the Glimr config, a user permissions provider, the
 * Android Context, an application scope provider and a consent flow provider. Each input is held
 * as a provider and resolved only when get runs. All five are then passed, in order, to the
 * module's shared INSTANCE. The result is null-checked, and nothing is cached, so every get asks
 * the module again.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.glimr.GlimrConfig;
import com.oblera.publishing.hermes.glimr.GlimrManager;
import com.oblera.publishing.hermes.glimr.UserPermissionsProvider;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideGlimrManagerFactory implements Factory<GlimrManager> {
  /**
   * None of the five providers is touched in the constructor, so creating the factory builds none
   * of its inputs.
   */
  private final Provider<GlimrConfig> glimrConfigProvider;

  private final Provider<UserPermissionsProvider> userPermissionsProviderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  private final Provider<ConsentFlowProvider> consentFlowProviderProvider;

  public SaAppModule_ProvideGlimrManagerFactory(Provider<GlimrConfig> glimrConfigProvider, Provider<UserPermissionsProvider> userPermissionsProviderProvider, Provider<Context> contextProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<ConsentFlowProvider> consentFlowProviderProvider) {
    this.glimrConfigProvider = glimrConfigProvider;
    this.userPermissionsProviderProvider = userPermissionsProviderProvider;
    this.contextProvider = contextProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
    this.consentFlowProviderProvider = consentFlowProviderProvider;
  }

  @Override
  public GlimrManager get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If one
    // throws, the later ones are never called and no manager is built.
    return provideGlimrManager(glimrConfigProvider.get(), userPermissionsProviderProvider.get(), contextProvider.get(), applicationScopeProviderProvider.get(), consentFlowProviderProvider.get());
  }

  public static SaAppModule_ProvideGlimrManagerFactory create(Provider<GlimrConfig> glimrConfigProvider, Provider<UserPermissionsProvider> userPermissionsProviderProvider, Provider<Context> contextProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<ConsentFlowProvider> consentFlowProviderProvider) {
    return new SaAppModule_ProvideGlimrManagerFactory(glimrConfigProvider, userPermissionsProviderProvider, contextProvider, applicationScopeProviderProvider, consentFlowProviderProvider);
  }

  public static GlimrManager provideGlimrManager(GlimrConfig glimrConfig, UserPermissionsProvider userPermissionsProvider, Context context, ApplicationScopeProvider applicationScopeProvider, ConsentFlowProvider consentFlowProvider) {
    // Usable without providers when all five values are already at hand; the module result is
    // still null-checked.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideGlimrManager(glimrConfig, userPermissionsProvider, context, applicationScopeProvider, consentFlowProvider));
  }
}
