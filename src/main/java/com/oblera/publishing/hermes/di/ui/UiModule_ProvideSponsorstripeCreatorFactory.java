/*
 * Assembles a SponsorstripeCreator from an Android Context, an AppNexusConfig and a
 * KeywordsFactory. get() resolves all three providers on each call and forwards them to the
 * module's provide method. The static create and provide methods let other wiring code build the
 * factory, or get an instance without holding one. Nothing is cached between calls.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;

import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory;
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideSponsorstripeCreatorFactory implements Factory<SponsorstripeCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppNexusConfig> appNexusConfigProvider;

  private final Provider<KeywordsFactory> adKeywordsFactoryProvider;

  public UiModule_ProvideSponsorstripeCreatorFactory(Provider<Context> contextProvider,
      Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<KeywordsFactory> adKeywordsFactoryProvider) {
    this.contextProvider = contextProvider;
    this.appNexusConfigProvider = appNexusConfigProvider;
    this.adKeywordsFactoryProvider = adKeywordsFactoryProvider;
  }

  @Override
  public SponsorstripeCreator get() {
    // Providers are resolved in argument order: context, then config, then keywords factory. An
    // exception from an earlier provider stops the later ones from being queried.
    return provideSponsorstripeCreator(contextProvider.get(), appNexusConfigProvider.get(), adKeywordsFactoryProvider.get());
  }

  public static UiModule_ProvideSponsorstripeCreatorFactory create(
      Provider<Context> contextProvider, Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<KeywordsFactory> adKeywordsFactoryProvider) {
    return new UiModule_ProvideSponsorstripeCreatorFactory(contextProvider, appNexusConfigProvider, adKeywordsFactoryProvider);
  }

  public static SponsorstripeCreator provideSponsorstripeCreator(Context context,
      AppNexusConfig appNexusConfig, KeywordsFactory adKeywordsFactory) {
    // Any null returned by UiModule becomes a NullPointerException before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideSponsorstripeCreator(
        context, appNexusConfig, adKeywordsFactory));
  }
}
