/*
 * Produces the map from String keys to Typography by combining a String-keyed map of TextStyles
 * with a set of default TextStyles. Both are taken from their providers on each get(). The module
 * method receives them map first and set second, and its result is null-checked before it is
 * returned.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.typography.TextStyles;
import com.oblera.publishing.hermes.typography.Typography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

public final class UiModule_ProvideTypographiesFactory implements Factory<Map<String, Typography>> {
  /**
   * Supplies the String-keyed styles, which become the first argument to the module method.
   */
  private final Provider<Map<String, TextStyles>> textStylesProvider;

  private final Provider<Set<TextStyles>> defaultTextStylesProvider;

  public UiModule_ProvideTypographiesFactory(
      Provider<Map<String, TextStyles>> textStylesProvider,
      Provider<Set<TextStyles>> defaultTextStylesProvider) {
    this.textStylesProvider = textStylesProvider;
    this.defaultTextStylesProvider = defaultTextStylesProvider;
  }

  @Override
  public Map<String, Typography> get() {
    // Nothing is cached, so each call asks both providers again and calls the module anew.
    return provideTypographies(textStylesProvider.get(), defaultTextStylesProvider.get());
  }

  public static UiModule_ProvideTypographiesFactory create(
      Provider<Map<String, TextStyles>> textStylesProvider,
      Provider<Set<TextStyles>> defaultTextStylesProvider) {
    return new UiModule_ProvideTypographiesFactory(textStylesProvider, defaultTextStylesProvider);
  }

  public static Map<String, Typography> provideTypographies(
      Map<String, TextStyles> stringTextStylesMap,
      Set<TextStyles> textStylesList) {
    // A null map from the module becomes a NullPointerException here, while an empty map passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTypographies(
        stringTextStylesMap, textStylesList));
  }
}
