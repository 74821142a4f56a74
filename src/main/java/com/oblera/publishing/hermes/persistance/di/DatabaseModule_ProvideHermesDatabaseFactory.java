/*
 * Opens the app's HermesDatabase: get() takes the Context and then the callback from their
 * providers and hands both to DatabaseModule's provide method through the static
 * provideHermesDatabase. create() and that static method let the component build the factory or
 * skip it.
 */
package com.oblera.publishing.hermes.persistance.di;

import android.content.Context;
import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.HermesDatabaseCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the Room database; the component keeps the one instance, as the module's @Singleton says.
 */
public final class DatabaseModule_ProvideHermesDatabaseFactory implements Factory<HermesDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<HermesDatabaseCallback> hermesDatabaseCallbackProvider;

  public DatabaseModule_ProvideHermesDatabaseFactory(Provider<Context> contextProvider, Provider<HermesDatabaseCallback> hermesDatabaseCallbackProvider) {
    this.contextProvider = contextProvider;
    this.hermesDatabaseCallbackProvider = hermesDatabaseCallbackProvider;
  }

  @Override
  public HermesDatabase get() {
    // Both providers are read on every call, before the module is invoked, so any failure
    // resolving them surfaces from this get().
    return provideHermesDatabase(contextProvider.get(), hermesDatabaseCallbackProvider.get());
  }

  public static DatabaseModule_ProvideHermesDatabaseFactory create(Provider<Context> contextProvider, Provider<HermesDatabaseCallback> hermesDatabaseCallbackProvider) {
    return new DatabaseModule_ProvideHermesDatabaseFactory(contextProvider, hermesDatabaseCallbackProvider);
  }

  public static HermesDatabase provideHermesDatabase(Context context, HermesDatabaseCallback hermesDatabaseCallback) {
    // checkNotNullFromProvides turns a null database from the module into a NullPointerException
    // here, at creation, rather than at a later DAO lookup.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHermesDatabase(context, hermesDatabaseCallback));
  }
}
