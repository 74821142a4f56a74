/*
 * Builds a MarkupProcessor.Builder for injection. It gathers a Context, the UiConfiguration, a
 * NavigationClickListener and an optional list of custom tag processors from providers, then hands
 * them to UiModule.INSTANCE.provideMarkupProcessorBuilder. Both get() and the static
 * provideMarkupProcessorBuilder end in the same non-null check.
 */
package com.oblera.publishing.hermes.di.ui;

import android.content.Context;

import com.google.common.base.Optional;
import com.oblera.publishing.article.listener.NavigationClickListener;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.markup.MarkupProcessor;
import com.oblera.publishing.markup.processors.TagProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

public final class UiModule_ProvideMarkupProcessorBuilderFactory implements Factory<MarkupProcessor.Builder> {
  private final Provider<Context> contextProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  /**
   * Wraps a list of String and TagProcessor pairs in Guava's Optional, so the list may be absent.
   * This factory passes the Optional through unchanged and leaves any handling of absence to the
   * module.
   */
  private final Provider<Optional<List<Pair<String, TagProcessor>>>> customTagProcessorsProvider;

  public UiModule_ProvideMarkupProcessorBuilderFactory(Provider<Context> contextProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<List<Pair<String, TagProcessor>>>> customTagProcessorsProvider) {
    this.contextProvider = contextProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
    this.customTagProcessorsProvider = customTagProcessorsProvider;
  }

  @Override
  public MarkupProcessor.Builder get() {
    // All four providers are resolved on each call, in argument order, and nothing is cached here,
    // so repeated calls yield whatever builders the module returns each time.
    return provideMarkupProcessorBuilder(contextProvider.get(), uiConfigurationProvider.get(), navigationClickListenerProvider.get(), customTagProcessorsProvider.get());
  }

  public static UiModule_ProvideMarkupProcessorBuilderFactory create(
      Provider<Context> contextProvider, Provider<UiConfiguration> uiConfigurationProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<List<Pair<String, TagProcessor>>>> customTagProcessorsProvider) {
    return new UiModule_ProvideMarkupProcessorBuilderFactory(contextProvider, uiConfigurationProvider, navigationClickListenerProvider, customTagProcessorsProvider);
  }

  public static MarkupProcessor.Builder provideMarkupProcessorBuilder(Context context,
      UiConfiguration uiConfiguration, NavigationClickListener navigationClickListener,
      Optional<List<Pair<String, TagProcessor>>> customTagProcessors) {
    // A null builder from the module raises NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideMarkupProcessorBuilder(context, uiConfiguration, navigationClickListener, customTagProcessors));
  }
}
