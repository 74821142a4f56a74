/*
 * Creates WorkManager workers by loading the class named in the request. It then asks the first
 * injected child factory whose key is that class, or a subclass of it, to build the worker. It
 * returns null when the class cannot be loaded or when no key matches.
 */
package com.oblera.publishing.hermes.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.oblera.publishing.logger.Logger
import javax.inject.Provider

class HermesWorkerFactory(
    private val workerFactories:
        Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ) =
        try {
            Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
        } catch (exception: ClassNotFoundException) {
            // A missing class is logged and becomes null rather than an exception.
            Logger.e(TAG, "Worker class not found: $workerClassName")
            null
        }?.let { workerClass ->
            workerFactories
                .entries
                .find { workerClass.isAssignableFrom(it.key) }
                ?.value
                ?.get()
                ?.create(appContext, workerParameters)
        }

    companion object {
        private val TAG = HermesWorkerFactory::class.java.simpleName
    }
}
