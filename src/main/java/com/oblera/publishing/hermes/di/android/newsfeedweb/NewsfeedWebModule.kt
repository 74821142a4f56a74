/*
 * Supplies the Dagger bindings for the newsfeed web screen: a presenter built from the scheduler
 * provider and authenticator, and a web behaviour config.
 */
package com.oblera.publishing.hermes.di.android.newsfeedweb

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.NewsfeedWebScope
import com.oblera.publishing.hermes.presentation.newsfeedweb.NewsfeedWebContract
import com.oblera.publishing.hermes.presentation.newsfeedweb.NewsfeedWebPresenter
import com.oblera.publishing.hermes.web.WebBehaviorConfig

import dagger.Module
import dagger.Provides

@Module
object NewsfeedWebModule {

    @Provides
    fun provideNewsfeedWebPresenter(schedulerProvider: SchedulerProvider,
            authenticator: Authenticator): NewsfeedWebContract.Presenter =
            NewsfeedWebPresenter(schedulerProvider, authenticator)

    /**
     * Scoped to NewsfeedWebScope, so every injection within one such component shares a single
     * config, while the presenter above is rebuilt for each injection.
     */
    @NewsfeedWebScope
    @Provides
    fun provideWebConfig(): WebBehaviorConfig =
            WebBehaviorConfig(true)

}
