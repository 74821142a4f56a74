package com.oblera.publishing.hermes.di.worker;

import android.content.Context;
import androidx.work.WorkerFactory;
import com.oblera.publishing.hermes.initialization.ElementInitializer;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the start element that sets WorkManager up with the app's worker factory.
 */
public final class WorkManagerModule_Companion_ProvideWorkManagerInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerFactory> workerFactoryProvider;

  public WorkManagerModule_Companion_ProvideWorkManagerInitializerFactory(
      Provider<Context> contextProvider, Provider<WorkerFactory> workerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public ElementInitializer get() {
    return provideWorkManagerInitializer(contextProvider.get(), workerFactoryProvider.get());
  }

  public static WorkManagerModule_Companion_ProvideWorkManagerInitializerFactory create(
      Provider<Context> contextProvider, Provider<WorkerFactory> workerFactoryProvider) {
    return new WorkManagerModule_Companion_ProvideWorkManagerInitializerFactory(contextProvider, workerFactoryProvider);
  }

  public static ElementInitializer provideWorkManagerInitializer(Context context,
      WorkerFactory workerFactory) {
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.Companion.provideWorkManagerInitializer(context, workerFactory));
  }
}
