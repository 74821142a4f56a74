/*
 * Supplies a ConsentsWebInjector from ConsentSharedModule with no inputs; create always returns
 * the one shared factory, and each get call asks the module again.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentsWebInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentSharedModule_ProvideConsentsWebInjectorFactory implements Factory<ConsentsWebInjector> {
  @Override
  public ConsentsWebInjector get() {
    return provideConsentsWebInjector();
  }

  public static ConsentSharedModule_ProvideConsentsWebInjectorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentsWebInjector provideConsentsWebInjector() {
    return Preconditions.checkNotNullFromProvides(ConsentSharedModule.INSTANCE.provideConsentsWebInjector());
  }

  private static final class InstanceHolder {
    /**
     * Loaded by the JVM on first access from create, so the single factory is built lazily and
     * only once.
     */
    static final ConsentSharedModule_ProvideConsentsWebInjectorFactory INSTANCE = new ConsentSharedModule_ProvideConsentsWebInjectorFactory();
  }
}
