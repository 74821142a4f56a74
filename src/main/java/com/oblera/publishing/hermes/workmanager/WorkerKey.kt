package com.oblera.publishing.hermes.workmanager

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/** Keys a part's [ChildWorkerFactory] in the app's map of worker factories by its worker class. */
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
