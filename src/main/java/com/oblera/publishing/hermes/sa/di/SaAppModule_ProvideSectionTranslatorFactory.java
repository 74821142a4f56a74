/*
 * Supplies the AppNexusSectionTranslator from the module's shared INSTANCE. There are no inputs,
 * and get routes to the static method below.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.advertising.section.AppNexusSectionTranslator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideSectionTranslatorFactory implements Factory<AppNexusSectionTranslator> {
  public SaAppModule_ProvideSectionTranslatorFactory() {
  }

  @Override
  public AppNexusSectionTranslator get() {
    return provideSectionTranslator();
  }

  public static SaAppModule_ProvideSectionTranslatorFactory create() {
    return new SaAppModule_ProvideSectionTranslatorFactory();
  }

  public static AppNexusSectionTranslator provideSectionTranslator() {
    // A null translator from the module throws NullPointerException, and nothing is cached.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideSectionTranslator());
  }
}
