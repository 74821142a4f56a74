package com.oblera.publishing.hermes.di.worker

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.HermesWorkerFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Provider

/**
 * WorkManager's worker factory: each part adds the factory of its workers, by worker class;
 * HermesApp hands it to WorkManager.
 */
@Module
abstract class WorkManagerModule {

    @Multibinds
    abstract fun childWorkerFactories(): Map<Class<out ListenableWorker>, ChildWorkerFactory>

    companion object {
        @Provides
        fun provideWorkerFactory(
            workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
        ): WorkerFactory = HermesWorkerFactory(workerFactories)
    }
}
