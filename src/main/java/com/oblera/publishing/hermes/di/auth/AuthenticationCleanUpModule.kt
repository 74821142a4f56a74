package com.oblera.publishing.hermes.di.auth

import androidx.credentials.CredentialManager
import com.oblera.account.webflows.client.Client
import com.oblera.publishing.hermes.auth.cleanup.CredentialsManagerCleanUpProcess
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess
import com.oblera.publishing.hermes.auth.cleanup.WebFlowsLogoutCleanUpProcess
import com.oblera.publishing.hermes.auth.storage.UserStorage
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** What is cleared with the session; other parts add theirs to the same set. */
@Module
object AuthenticationCleanUpModule {
    /** The credentials saved for a quick login are forgotten too. */
    @Provides
    @IntoSet
    fun provideCredentialsManagerCleanUpProcess(
        applicationScopeProvider: ApplicationScopeProvider,
        credentialManager: CredentialManager,
    ): SessionClearedCleanUpProcess = CredentialsManagerCleanUpProcess(applicationScopeProvider, credentialManager)

    /** The sign-in client's session ends, and with it the user. */
    @Provides
    @IntoSet
    fun provideWebFlowsLogoutCleanUpProcess(client: Client, userStorage: UserStorage): SessionClearedCleanUpProcess =
        WebFlowsLogoutCleanUpProcess(client, userStorage)
}
