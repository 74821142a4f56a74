/*
 * Produces the read-history ReadHistoryContract.Presenter by resolving a ReadHistoryController and
 * a SchedulerProvider and passing them to the module's provideReadHistoryPresenter. The
 * constructor and create only keep the providers. get() does the lookups and the module call, and
 * a null presenter from the module throws NullPointerException.
 */
package com.oblera.publishing.hermes.di.android.readhistory;

import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.readhistory.ReadHistoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadHistoryModule_ProvideReadHistoryPresenterFactory implements Factory<ReadHistoryContract.Presenter> {
  private final Provider<ReadHistoryController> readHistoryControllerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ReadHistoryModule_ProvideReadHistoryPresenterFactory(
      Provider<ReadHistoryController> readHistoryControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.readHistoryControllerProvider = readHistoryControllerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReadHistoryContract.Presenter get() {
    // The controller is resolved before the schedulers, matching the parameter order. Each call
    // repeats both lookups and returns the module's result without storing it.
    return provideReadHistoryPresenter(readHistoryControllerProvider.get(), schedulerProvider.get());
  }

  public static ReadHistoryModule_ProvideReadHistoryPresenterFactory create(
      Provider<ReadHistoryController> readHistoryControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ReadHistoryModule_ProvideReadHistoryPresenterFactory(readHistoryControllerProvider, schedulerProvider);
  }

  /**
   * Callers that already hold both values can call this directly and skip the providers, and they
   * get the same null check.
   */
  public static ReadHistoryContract.Presenter provideReadHistoryPresenter(
      ReadHistoryController readHistoryController, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(ReadHistoryModule.INSTANCE.provideReadHistoryPresenter(readHistoryController, schedulerProvider));
  }
}
