package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides

/** Schedules the sync of the push topics, for the launch and for the notification channel receiver. */
@Module
internal object PushInitializerModule {

    @Provides
    fun providePushTopicsSyncWorkerCreator(@ApplicationContext context: Context): PushTopicsSyncWorkerCreator =
        PushTopicsSyncWorkerCreator(context)
}
