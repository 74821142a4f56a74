/*
 * Supplies the push settings presenter to Dagger, combining the push topic repository, scheduler
 * provider and application scope provider with a topic-to-switch mapper.
 */
package com.oblera.publishing.hermes.di.android.pushsettings

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.core.push.HermesPushTopicPreferencesSwitchMapper
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.pushsettings.PushSettingsContract
import com.oblera.publishing.hermes.presentation.pushsettings.PushSettingsPresenter

import dagger.Module
import dagger.Provides

@Module
object PushSettingsModule {

    @Provides
    fun providePushSettingsPresenter(pushTopicRepository: PushTopicRepository,
            schedulerProvider: SchedulerProvider,
            applicationScopeProvider: ApplicationScopeProvider): PushSettingsContract.Presenter {
        // The mapper is created here rather than injected, so each presenter built by this
        // unscoped provider gets its own mapper instance.
        return PushSettingsPresenter(pushTopicRepository,
                HermesPushTopicPreferencesSwitchMapper(), schedulerProvider, applicationScopeProvider)
    }
}
