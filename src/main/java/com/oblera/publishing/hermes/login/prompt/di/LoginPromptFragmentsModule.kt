/*
 * Wires the login prompt into the main activity's graph. One binding gives the prompt dialog its
 * own injector. The other assembles the launcher from its four conditions, the handler that shows
 * the dialog, and the storage.
 */
package com.oblera.publishing.hermes.login.prompt.di

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.network.UserAgentProvider
import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage
import com.oblera.publishing.hermes.login.prompt.LoginPromptDialog
import com.oblera.publishing.hermes.login.prompt.condition.IsEnabledCondition
import com.oblera.publishing.hermes.login.prompt.condition.LoggedInInWebViewCondition
import com.oblera.publishing.hermes.login.prompt.condition.LoggedOutInNativeCondition
import com.oblera.publishing.hermes.login.prompt.condition.LoggingLoginPromptCondition
import com.oblera.publishing.hermes.login.prompt.condition.ShowInConfiguredDaysIntervalCondition
import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptActionHandler
import com.oblera.publishing.hermes.login.prompt.launcher.LoginPromptLauncher
import com.oblera.publishing.hermes.new_ui.MainActivity
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The main activity's login prompt: the launcher that checks its conditions whenever the activity
 * starts (cheap ones first, the web session last), and the prompt dialog.
 */
@Module
internal abstract class LoginPromptFragmentsModule {
    /**
     * dagger.android makes a subcomponent for the dialog, so the dialog can be injected with the
     * activity's bindings once it is attached.
     */
    @ContributesAndroidInjector
    abstract fun loginPromptDialog(): LoginPromptDialog

    companion object {
        /**
         * Unscoped, so each request for a launcher builds it and its four conditions anew. The
         * list order fixed here is config flag, native login, shown-time interval, then web
         * session. Each condition is wrapped in a logging condition. The one config client feeds
         * three of them, and the storage goes both to the interval check and to the launcher.
         */
        @Provides
        fun provideLoginPromptLauncher(
            activity: MainActivity,
            configClient: LoginPromptConfigClient,
            authenticator: Authenticator,
            userAgentProvider: UserAgentProvider,
            dateTimeProvider: DateTimeProvider,
            loginPromptStorage: LoginPromptStorage,
            loginPromptActionHandler: LoginPromptActionHandler,
        ): LoginPromptLauncher = LoginPromptLauncher(
            listOf(
                IsEnabledCondition(configClient),
                LoggedOutInNativeCondition(authenticator),
                ShowInConfiguredDaysIntervalCondition(dateTimeProvider, loginPromptStorage, configClient),
                LoggedInInWebViewCondition(activity, configClient, userAgentProvider),
            ).map { LoggingLoginPromptCondition(it) },
            loginPromptActionHandler,
            loginPromptStorage,
        )
    }
}
