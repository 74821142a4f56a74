/*
 * Contributes each launch initializer to the one Set<ElementInitializer> that Dagger assembles
 * from the @IntoSet methods here. Two brand hooks are optional. Declarations lets an
 * AuthenticationMigration and a @CustomDependency ElementInitializer be absent, and the auth and
 * push initializers receive them as Optionals. The custom push initializer carries a qualifier, so
 * it is a separate key and does not enter the unqualified set itself; it is handed to
 * PushInitializer instead. None of these methods is scoped, so each request for the set builds new
 * initializers.
 */
package com.oblera.publishing.hermes.new_ui.di

import android.content.Context
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.authentication.AuthenticationMigration
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.initialization.AuthInitializer
import com.oblera.publishing.hermes.initialization.WebAuthenticationInitializer
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository
import com.oblera.publishing.hermes.initialization.BoookmarkCountLaunchTracker
import com.oblera.publishing.hermes.initialization.DownvotesEnabledInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.PushChannelInitializer
import com.oblera.publishing.hermes.initialization.PushInitializer
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.Optional

/** The initializers that run when the app launches. */
@Module(includes = [LaunchInitializerModule.Declarations::class])
internal object LaunchInitializerModule {

    /** The push topics' sync, after a brand's own topics initializer where one is bound. */
    @Provides
    @IntoSet
    fun providePushInitializer(
        pushTopicsSyncWorkerCreator: PushTopicsSyncWorkerCreator,
        @CustomDependency customPushTopicsInitializer: Optional<ElementInitializer>,
    ): ElementInitializer = PushInitializer(pushTopicsSyncWorkerCreator, customPushTopicsInitializer)

    @Provides
    @IntoSet
    fun providePushChannelInitializer(@ApplicationContext context: Context): ElementInitializer =
        PushChannelInitializer(context)

    /**
     * The tracker receives the bookmark repository and a DispatcherProvider and is typed only as
     * ElementInitializer in the set.
     */
    @Provides
    @IntoSet
    fun provideBookmarkCountLaunchTracker(bookmarkRepository: BookmarkRepository, dispatcherProvider: DispatcherProvider): ElementInitializer =
        BoookmarkCountLaunchTracker(bookmarkRepository, dispatcherProvider)

    /** The sign-in state, after a brand's migration of older sign-in data where one is bound. */
    @Provides
    @IntoSet
    fun provideAuthInitializer(
        authenticator: Authenticator,
        migration: com.google.common.base.Optional<AuthenticationMigration>,
    ): ElementInitializer = AuthInitializer(authenticator, migration)

    /** Waits for the web views' session once a signed-in user is known. */
    @Provides
    @IntoSet
    fun provideWebAuthenticationInitializer(
        schedulerProvider: SchedulerProvider,
        spidAuthenticator: Authenticator,
        webAuthenticator: WebAuthenticator,
    ): ElementInitializer = WebAuthenticationInitializer(schedulerProvider, spidAuthenticator, webAuthenticator)

    @Provides
    @IntoSet
    fun provideDownvotesEnabledInitializer(
        coreCommentsApi: CoreCommentsApi,
        configuration: Configuration,
        downvotingConfigRepository: DownvotingConfigRepository,
    ): ElementInitializer = DownvotesEnabledInitializer(coreCommentsApi, configuration, downvotingConfigRepository)

    /**
     * Holds only abstract declarations; the includes list on LaunchInitializerModule pulls them
     * into its graph.
     */
    @Module
    interface Declarations {
        // Without a binding elsewhere, provideAuthInitializer receives an absent Guava Optional.
        @BindsOptionalOf
        fun authenticationMigration(): AuthenticationMigration

        // The same applies to the brand's push topics initializer, requested here as
        // java.util.Optional. The @CustomDependency qualifier must match on both sides, or Dagger
        // sees two unrelated keys.
        @BindsOptionalOf
        @CustomDependency
        fun customPushTopicsInitializer(): ElementInitializer
    }
}
