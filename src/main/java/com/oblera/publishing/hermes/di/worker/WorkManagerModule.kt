package com.oblera.publishing.hermes.di.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.oblera.publishing.hermes.initialization.BaseElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.HermesWorkerFactory
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import javax.inject.Provider

/**
 * WorkManager with the app's worker factory: each part adds the factory of its workers, by worker
 * class, and WorkManager is set up with them at start.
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

        @Provides
        @IntoSet
        fun provideWorkManagerInitializer(
            @ApplicationContext context: Context,
            workerFactory: WorkerFactory,
        ): ElementInitializer = object : BaseElementInitializer() {
            override suspend fun doInitialize(): Boolean {
                WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
                return true
            }
        }
    }
}
