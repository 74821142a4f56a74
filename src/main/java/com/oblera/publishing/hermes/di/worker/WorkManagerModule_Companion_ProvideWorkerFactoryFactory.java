/*
 * Passes the map of per-worker factories, keyed by worker class, to WorkManagerModule's companion
 * provideWorkerFactory, which wraps it in a HermesWorkerFactory. The map's values stay Providers,
 * so resolving the map does not itself build any ChildWorkerFactory.
 */
package com.oblera.publishing.hermes.di.worker;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory;
import java.util.Map;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the app's worker factory over the parts' worker factories on each get().
 */
public final class WorkManagerModule_Companion_ProvideWorkerFactoryFactory implements Factory<WorkerFactory> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public WorkManagerModule_Companion_ProvideWorkerFactoryFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public WorkerFactory get() {
    return provideWorkerFactory(workerFactoriesProvider.get());
  }

  public static WorkManagerModule_Companion_ProvideWorkerFactoryFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new WorkManagerModule_Companion_ProvideWorkerFactoryFactory(workerFactoriesProvider);
  }

  public static WorkerFactory provideWorkerFactory(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    // Throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.Companion.provideWorkerFactory(workerFactories));
  }
}
