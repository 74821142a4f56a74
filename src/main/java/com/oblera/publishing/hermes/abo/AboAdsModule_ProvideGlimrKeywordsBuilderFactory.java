/*
 * Provides AboAdsModule's Glimr keywords builder to Dagger. It stores providers rather than
 * values, so each get fetches the current Glimr tags provider and consent flow provider and passes
 * both to the module. create returns a new factory on each call.
 */
package com.oblera.publishing.hermes.abo;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.glimr.GlimrTagsProvider;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboAdsModule_ProvideGlimrKeywordsBuilderFactory implements Factory<KeywordsBuilder> {
  private final Provider<GlimrTagsProvider> glimrTagsProviderProvider;

  private final Provider<ConsentFlowProvider> consentFlowProviderProvider;

  public AboAdsModule_ProvideGlimrKeywordsBuilderFactory(Provider<GlimrTagsProvider> glimrTagsProviderProvider, Provider<ConsentFlowProvider> consentFlowProviderProvider) {
    this.glimrTagsProviderProvider = glimrTagsProviderProvider;
    this.consentFlowProviderProvider = consentFlowProviderProvider;
  }

  @Override
  public KeywordsBuilder get() {
    // Nothing is cached here, so each call asks the module for a builder again.
    return provideGlimrKeywordsBuilder(glimrTagsProviderProvider.get(), consentFlowProviderProvider.get());
  }

  public static AboAdsModule_ProvideGlimrKeywordsBuilderFactory create(Provider<GlimrTagsProvider> glimrTagsProviderProvider, Provider<ConsentFlowProvider> consentFlowProviderProvider) {
    return new AboAdsModule_ProvideGlimrKeywordsBuilderFactory(glimrTagsProviderProvider, consentFlowProviderProvider);
  }

  public static KeywordsBuilder provideGlimrKeywordsBuilder(GlimrTagsProvider glimrTagsProvider, ConsentFlowProvider consentFlowProvider) {
    // A null from the module throws here instead of reaching the code that injects it.
    return Preconditions.checkNotNullFromProvides(AboAdsModule.INSTANCE.provideGlimrKeywordsBuilder(glimrTagsProvider, consentFlowProvider));
  }
}
