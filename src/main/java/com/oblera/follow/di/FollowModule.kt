/*
 * Wires the follow feature to the app's shared Retrofit, Configuration, router and application
 * scope. The @RelationOwner string comes from the @FollowFeature configuration, so a brand's own
 * FollowConfiguration changes it. Both follow listeners send their changes through
 * FollowRepository in the application scope and open the follow dialog through
 * FollowDialogHandler. The worker factories receive Providers, not instances, and get them when
 * they need them.
 */
package com.oblera.follow.di

import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.FollowDialogHandler
import com.oblera.follow.FollowListener
import com.oblera.follow.api.FollowApiClient
import com.oblera.follow.followdialog.FollowDialogConfigProvider
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.follow.fresh.FreshFollowManager
import com.oblera.follow.fresh.FreshFollowRepository
import com.oblera.follow.local.FollowLocalStore
import com.oblera.follow.repository.FollowRepository
import com.oblera.follow.toFollowedItem
import com.oblera.follow.work.RemoveRelationWorker
import com.oblera.follow.work.SetRelationWorker
import com.oblera.follow.work.SyncFollowedItemsWorker
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.WorkerKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import java.util.Optional
import javax.inject.Provider
import com.oblera.follow.repository.FollowServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.Retrofit

/**
 * The follow feature's app-wide bindings: the follow API, the configuration (a brand's own, or
 * one from the app's), the follow buttons' listeners, the dialogs, the workers that carry each
 * change to the follow API and the fresh-articles indicator.
 */
@Module
internal object FollowModule {

    /**
     * Every path in FollowApiClient starts with the absolute BASE_URL, which Retrofit uses instead
     * of the Retrofit instance's base URL.
     */
    @Provides
    fun provideFollowApiClient(retrofit: Retrofit): FollowApiClient = retrofit.create(FollowApiClient::class.java)

    /**
     * When the Optional is empty, the fallback uses the newspaper id as owner and the data class
     * defaults: all types allowed, none excluded and no push-settings link.
     */
    @Provides
    @FollowFeature
    fun provideFollowConfiguration(
        followConfiguration: Optional<FollowConfiguration>,
        configuration: Configuration,
    ): FollowConfiguration = followConfiguration.orElse(FollowConfiguration(followOwner = configuration.newspaperId))

    @Provides
    @RelationOwner
    fun provideRelationOwner(@FollowFeature followConfiguration: FollowConfiguration): String = followConfiguration.followOwner

    @Provides
    @SdrnId
    fun provideSdrnId(configuration: Configuration): String = configuration.sdrnId

    @Provides
    @FollowFeature
    fun provideFollowJson(json: Json): Json = json

    @Provides
    fun provideFollowDialogHandler(router: Router, json: Json): FollowDialogHandler = FollowDialogHandler(router, json)

    @Provides
    fun provideFollowDialogConfig(followConfig: FollowDialogConfigProvider): UnfollowDialog = UnfollowDialog(followConfig)

    /** Follows and unfollows at once, in the app's scope; the notification level goes through the dialog. */
    @Provides
    fun provideFollowClickListener(
        followRepository: FollowRepository,
        router: Router,
        json: Json,
        applicationScopeProvider: ApplicationScopeProvider,
        followDialogHandler: FollowDialogHandler,
    ): FollowListener = object : FollowListener {
        // onFollowed runs on the main thread only when setRelation returns
        // FollowServiceResult.Success; on any other result nothing calls back. The work is
        // launched in the application scope rather than the caller's.
        override fun onFollowButtonClick(context: android.content.Context, uiFollowItem: UiFollowItem, onFollowed: () -> Unit) {
            applicationScopeProvider.applicationScope.launch {
                if (followRepository.setRelation(uiFollowItem.toFollowedItem()) is FollowServiceResult.Success) {
                    withContext(Dispatchers.Main) { onFollowed() }
                }
            }
        }

        // Launch and forget: the repository's result is never read.
        override fun onFollowingButtonClick(uiFollowItem: UiFollowItem) {
            applicationScopeProvider.applicationScope.launch { followRepository.removeRelation(uiFollowItem.toFollowedItem()) }
        }

        override fun onNotificationImportanceClicked(context: android.content.Context, uiFollowItem: UiFollowItem) =
            followDialogHandler.showFollowDialog(context, uiFollowItem)
    }

    @Provides
    fun provideFollowClickHandler(
        followRepository: FollowRepository,
        applicationScopeProvider: ApplicationScopeProvider,
        followDialogHandler: FollowDialogHandler,
    ): FollowClickListener = object : FollowClickListener {
        override fun onFollowClick(
            context: android.content.Context,
            id: String,
            provider: String?,
            title: String,
            followContext: UiFollowItem.Context,
            type: String,
        ) {
            // Builds a not-yet-followed UiFollowItem from the arguments and a 0. It then sets the
            // relation without waiting for or reading the result.
            val item = UiFollowItem(id, 0, provider, followContext.context, type, title, isFollowed = false)
            applicationScopeProvider.applicationScope.launch { followRepository.setRelation(item.toFollowedItem()) }
        }

        override fun onFollowedItemClick(context: android.content.Context, uiFollowItem: UiFollowItem) =
            followDialogHandler.showFollowDialog(context, uiFollowItem)
    }

    /**
     * The indicator's repository gets the relation owner and the newspaper id separately; they
     * match whenever the fallback configuration is used. Nothing here is scoped, so each injection
     * builds a new manager and repository.
     */
    @Provides
    fun provideFreshFollow(
        followApiClient: FollowApiClient,
        @RelationOwner owner: String,
        @SdrnId sdrnId: String,
        authenticator: Authenticator,
        configuration: Configuration,
        applicationScopeProvider: ApplicationScopeProvider,
    ): FreshFollow = FreshFollowManager(
        FreshFollowRepository(followApiClient, owner, sdrnId, authenticator, configuration.newspaperId, HermesDateTimeProvider),
        applicationScopeProvider.applicationScope,
    )

    @Provides
    @IntoMap
    @WorkerKey(SetRelationWorker::class)
    fun provideSetRelationWorkerFactory(followApiClient: Provider<FollowApiClient>): ChildWorkerFactory =
        SetRelationWorker.Factory(followApiClient)

    @Provides
    @IntoMap
    @WorkerKey(RemoveRelationWorker::class)
    fun provideRemoveRelationWorkerFactory(followApiClient: Provider<FollowApiClient>): ChildWorkerFactory =
        RemoveRelationWorker.Factory(followApiClient)

    @Provides
    @IntoMap
    @WorkerKey(SyncFollowedItemsWorker::class)
    fun provideSyncFollowedItemsWorkerFactory(
        followApiClient: Provider<FollowApiClient>,
        localStore: Provider<FollowLocalStore>,
        @RelationOwner owner: Provider<String>,
    ): ChildWorkerFactory = SyncFollowedItemsWorker.Factory(followApiClient, localStore, owner)
}
