/*
 * Supplies a TypefaceFactory from SaAppModule's singleton instance, built from the Context that
 * the given provider yields.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideTypeFaceFactoryFactory implements Factory<TypefaceFactory> {
  private final Provider<Context> contextProvider;

  public SaAppModule_ProvideTypeFaceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TypefaceFactory get() {
    // Each get() reads the Context provider again and calls the module anew; nothing in this class
    // keeps the result, and a null from the module throws.
    return provideTypeFaceFactory(contextProvider.get());
  }

  public static SaAppModule_ProvideTypeFaceFactoryFactory create(Provider<Context> contextProvider) {
    return new SaAppModule_ProvideTypeFaceFactoryFactory(contextProvider);
  }

  public static TypefaceFactory provideTypeFaceFactory(Context context) {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideTypeFaceFactory(context));
  }
}
