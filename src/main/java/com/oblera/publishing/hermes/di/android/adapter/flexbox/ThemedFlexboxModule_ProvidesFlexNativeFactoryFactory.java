/*
 * Supplies a FlexNativeAdFactory to the themed adapter graph. It takes a Flexboxer, a Context, a
 * Json, a PageTheme and a UiConfiguration from their providers and passes them to
 * ThemedFlexboxModule's provides method. get() asks every provider again on each call and keeps
 * nothing, so any reuse of values comes from the providers' own bindings. The static
 * providesFlexNativeFactory lets a caller that already holds the five values skip the providers.
 */
package com.oblera.publishing.hermes.di.android.adapter.flexbox;

import android.content.Context;

import com.oblera.native_ads.FlexNativeAdFactory;
import com.oblera.publishing.flexboxer.Flexboxer;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.di.android.adapter.PageTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class ThemedFlexboxModule_ProvidesFlexNativeFactoryFactory implements Factory<FlexNativeAdFactory> {
  private final Provider<Flexboxer> flexboxerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Within ThemedGenericAdapterComponent, this is the instance bound through the Builder's
   * pageTheme call. So each adapter's factory renders with the theme that its own build() was
   * given.
   */
  private final Provider<PageTheme> pageThemeProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  public ThemedFlexboxModule_ProvidesFlexNativeFactoryFactory(Provider<Flexboxer> flexboxerProvider,
      Provider<Context> contextProvider, Provider<Json> jsonProvider,
      Provider<PageTheme> pageThemeProvider, Provider<UiConfiguration> uiConfigurationProvider) {
    this.flexboxerProvider = flexboxerProvider;
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.pageThemeProvider = pageThemeProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public FlexNativeAdFactory get() {
    // The arguments keep the order of the module method's parameters: flexboxer, context, json,
    // page theme, UI configuration.
    return providesFlexNativeFactory(flexboxerProvider.get(), contextProvider.get(), jsonProvider.get(), pageThemeProvider.get(), uiConfigurationProvider.get());
  }

  public static ThemedFlexboxModule_ProvidesFlexNativeFactoryFactory create(
      Provider<Flexboxer> flexboxerProvider, Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<PageTheme> pageThemeProvider,
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new ThemedFlexboxModule_ProvidesFlexNativeFactoryFactory(flexboxerProvider, contextProvider, jsonProvider, pageThemeProvider, uiConfigurationProvider);
  }

  public static FlexNativeAdFactory providesFlexNativeFactory(Flexboxer flexboxer, Context context,
      Json json, PageTheme pageTheme, UiConfiguration uiConfiguration) {
    // Throws a NullPointerException if the module method returns null, so no null factory reaches
    // the graph.
    return Preconditions.checkNotNullFromProvides(ThemedFlexboxModule.INSTANCE.providesFlexNativeFactory(flexboxer, context, json, pageTheme, uiConfiguration));
  }
}
