/*
 * Dagger factory for the push-history repository binding. get() pulls a PushDao from its provider
 * and passes it to the module's provides method. The static create and provide helpers let a
 * component build the factory, or call the method directly, without an instance.
 */
package com.oblera.publishing.hermes.pushhistory.di;

import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository;
import com.oblera.publishing.hermes.persistance.push.dao.PushDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushHistoryApplicationModule_ProvidePushHistoryRepositoryFactory implements Factory<PushHistoryRepository> {
  private final PushHistoryApplicationModule module;

  private final Provider<PushDao> pushDaoProvider;

  public PushHistoryApplicationModule_ProvidePushHistoryRepositoryFactory(PushHistoryApplicationModule module, Provider<PushDao> pushDaoProvider) {
    this.module = module;
    this.pushDaoProvider = pushDaoProvider;
  }

  @Override
  public PushHistoryRepository get() {
    // A DAO is requested from the provider on every call, then handed to the module method.
    return providePushHistoryRepository(module, pushDaoProvider.get());
  }

  public static PushHistoryApplicationModule_ProvidePushHistoryRepositoryFactory create(PushHistoryApplicationModule module, Provider<PushDao> pushDaoProvider) {
    return new PushHistoryApplicationModule_ProvidePushHistoryRepositoryFactory(module, pushDaoProvider);
  }

  public static PushHistoryRepository providePushHistoryRepository(PushHistoryApplicationModule instance, PushDao pushDao) {
    // If the module method returns null, an exception is thrown here, so null never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providePushHistoryRepository(pushDao));
  }
}
