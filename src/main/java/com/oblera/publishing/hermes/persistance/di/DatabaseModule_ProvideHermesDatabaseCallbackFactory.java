/*
 * Hands the component a HermesDatabaseCallback: get() reads the optional custom callback from its
 * provider and passes it to DatabaseModule's provide method through the static
 * provideHermesDatabaseCallback, which can also be called directly without a factory instance.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabaseCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

/**
 * Supplies the app's own database callback where it binds one, else a plain HermesDatabaseCallback.
 */
public final class DatabaseModule_ProvideHermesDatabaseCallbackFactory implements Factory<HermesDatabaseCallback> {
  /**
   * Queried again on every get(), so this factory keeps no callback of its own between calls.
   */
  private final Provider<Optional<HermesDatabaseCallback>> customDatabaseCallbackProvider;

  public DatabaseModule_ProvideHermesDatabaseCallbackFactory(Provider<Optional<HermesDatabaseCallback>> customDatabaseCallbackProvider) {
    this.customDatabaseCallbackProvider = customDatabaseCallbackProvider;
  }

  @Override
  public HermesDatabaseCallback get() {
    return provideHermesDatabaseCallback(customDatabaseCallbackProvider.get());
  }

  public static DatabaseModule_ProvideHermesDatabaseCallbackFactory create(Provider<Optional<HermesDatabaseCallback>> customDatabaseCallbackProvider) {
    return new DatabaseModule_ProvideHermesDatabaseCallbackFactory(customDatabaseCallbackProvider);
  }

  public static HermesDatabaseCallback provideHermesDatabaseCallback(Optional<HermesDatabaseCallback> customDatabaseCallback) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of handing null on.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHermesDatabaseCallback(customDatabaseCallback));
  }
}
