/*
 * Supplies a DownvotingConfigRepository from NewUiModule.INSTANCE with no inputs. Because the
 * factory holds no state, create() always returns one shared factory, while get() calls the module
 * afresh on each request.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewUiModule_ProvideDownvotingConfigRepositoryFactory implements Factory<DownvotingConfigRepository> {
  @Override
  public DownvotingConfigRepository get() {
    return provideDownvotingConfigRepository();
  }

  public static NewUiModule_ProvideDownvotingConfigRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownvotingConfigRepository provideDownvotingConfigRepository() {
    return Preconditions.checkNotNullFromProvides(NewUiModule.INSTANCE.provideDownvotingConfigRepository());
  }

  /**
   * The holder class is initialised on first use of create(), and JVM class initialisation makes
   * that one-time build thread-safe.
   */
  private static final class InstanceHolder {
    private static final NewUiModule_ProvideDownvotingConfigRepositoryFactory INSTANCE = new NewUiModule_ProvideDownvotingConfigRepositoryFactory();
  }
}
