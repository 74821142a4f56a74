package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorker
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.WorkerKey
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider

/**
 * Schedules the sync of the push topics, for the launch and for the notification channel receiver,
 * and gives WorkManager the worker that syncs them.
 */
@Module
internal object PushInitializerModule {

    @Provides
    fun providePushTopicsSyncWorkerCreator(@ApplicationContext context: Context): PushTopicsSyncWorkerCreator =
        PushTopicsSyncWorkerCreator(context)

    @Provides
    @IntoMap
    @WorkerKey(PushTopicsSyncWorker::class)
    fun providePushTopicsSyncWorkerFactory(pushTopicRepository: Provider<PushTopicRepository>): ChildWorkerFactory =
        PushTopicsSyncWorker.Factory(pushTopicRepository)
}
