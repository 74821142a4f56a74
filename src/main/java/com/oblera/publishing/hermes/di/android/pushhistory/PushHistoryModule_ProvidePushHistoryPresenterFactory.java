/*
 * Produces the push-history PushHistoryContract.Presenter by resolving a PushHistoryController and
 * a SchedulerProvider and passing both to the module's providePushHistoryPresenter. The
 * constructor and create only hold the two providers, and the lookups happen when get() is called.
 */
package com.oblera.publishing.hermes.di.android.pushhistory;

import com.oblera.publishing.hermes.core.pushhistory.controller.PushHistoryController;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.presentation.pushhistory.PushHistoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushHistoryModule_ProvidePushHistoryPresenterFactory implements Factory<PushHistoryContract.Presenter> {
  private final Provider<PushHistoryController> pushHistoryControllerProvider;

  /**
   * The field named schedulerProvider is a Provider of SchedulerProvider, and get() unwraps it
   * once per call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public PushHistoryModule_ProvidePushHistoryPresenterFactory(
      Provider<PushHistoryController> pushHistoryControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.pushHistoryControllerProvider = pushHistoryControllerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PushHistoryContract.Presenter get() {
    // Each get() resolves both providers again and returns the module's result without caching, so
    // sharing one presenter depends on how the supplied providers are scoped.
    return providePushHistoryPresenter(pushHistoryControllerProvider.get(), schedulerProvider.get());
  }

  public static PushHistoryModule_ProvidePushHistoryPresenterFactory create(
      Provider<PushHistoryController> pushHistoryControllerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PushHistoryModule_ProvidePushHistoryPresenterFactory(pushHistoryControllerProvider, schedulerProvider);
  }

  public static PushHistoryContract.Presenter providePushHistoryPresenter(
      PushHistoryController pushHistoryController, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(PushHistoryModule.INSTANCE.providePushHistoryPresenter(pushHistoryController, schedulerProvider));
  }
}
