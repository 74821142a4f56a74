/*
 * Wires podcast downloads into the app graph. The nested Bindings point interfaces at their
 * implementations, while the provides methods build the download stack. That stack is an HTTP data
 * source, the singleton database provider and the cache bound from CacheWrapper, all feeding one
 * singleton DownloadManager that the download service injects. The remaining entries join shared
 * multibindings: a spotlight and a route resolver go into sets, and the expiry worker's factory
 * goes into the worker map under its class.
 */
package com.oblera.publishing.hermes.podcasts.offline.di

import android.content.Context
import android.net.ConnectivityManager
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.PodcastOfflineSettingsStorage
import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.playback.offline.repository.MediaOfflineRepository
import com.oblera.publishing.hermes.playback.providers.CacheWrapper
import com.oblera.publishing.hermes.playback.providers.DownloadedMediaItemProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineControllerImpl
import com.oblera.publishing.hermes.podcasts.offline.navigation.PodcastOfflineRouteResolver
import com.oblera.publishing.hermes.podcasts.offline.providers.DownloadedMediaItemProviderImpl
import com.oblera.publishing.hermes.podcasts.offline.repository.DownloadMediaManagerRepositoryImpl
import com.oblera.publishing.hermes.podcasts.offline.repository.MediaOfflineRepositoryImpl
import com.oblera.publishing.hermes.podcasts.offline.spotlight.SpotlightOfflinePodcasts
import com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorker
import com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorkerCreator
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import com.oblera.publishing.hermes.workmanager.ChildWorkerFactory
import com.oblera.publishing.hermes.workmanager.WorkerKey
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import java.util.concurrent.Executors
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The app-wide pieces of podcast downloads: the download manager and its storage, the offline
 * controller and repositories, the expiry worker, the settings route and the offline spotlight.
 */
@Module(includes = [PodcastOfflineModule.Bindings::class])
object PodcastOfflineModule {

    /**
     * Binds methods must be abstract, so they live in this abstract class, which the object's
     * Module annotation includes.
     */
    @Module
    internal abstract class Bindings {
        /**
         * Binds adds no building code of its own. Each implementation must be constructible by
         * Dagger.
         */
        @Binds
        abstract fun bindDownloadMediaManagerRepository(impl: DownloadMediaManagerRepositoryImpl): DownloadMediaManagerRepository

        @Binds
        abstract fun bindMediaOfflineRepository(impl: MediaOfflineRepositoryImpl): MediaOfflineRepository

        /**
         * Every consumer of PodcastOfflineController gets this implementation, including the
         * settings view model factory and the expiry worker factory.
         */
        @Binds
        abstract fun bindPodcastOfflineController(impl: PodcastOfflineControllerImpl): PodcastOfflineController

        /**
         * HermesPreferences must implement PodcastOfflineSettingsStorage for this binding to
         * compile.
         */
        @Binds
        abstract fun bindPodcastOfflineSettingsStorage(preferences: HermesPreferences): PodcastOfflineSettingsStorage

        /** The downloads' files, which the download manager writes and the player reads. */
        @Binds
        abstract fun bindDownloadCache(cache: CacheWrapper): Cache

        @Binds
        abstract fun bindDownloadedMediaItemProvider(impl: DownloadedMediaItemProviderImpl): DownloadedMediaItemProvider
    }

    /**
     * IntoSet adds this spotlight to the set of Spotlight. Because the method is unscoped, a new
     * one is built whenever the set is provided.
     */
    @Provides
    @IntoSet
    fun provideSpotlightOfflinePodcasts(
        spotlightStorage: SpotlightStorage,
        experimentManager: ExperimentManager,
        downloadMediaManagerRepository: DownloadMediaManagerRepository,
    ): Spotlight = SpotlightOfflinePodcasts(spotlightStorage, experimentManager, downloadMediaManagerRepository)

    /** Episodes are fetched over HTTP, through the build variant's redirect where it has one. */
    @Provides
    fun provideHttpDataSourceFactory(): HttpDataSource.Factory =
        VariantInterceptorModule.redirectToStub(DefaultHttpDataSource.Factory())

    /** The app's media database: the download index and the downloads' cache index. */
    @Provides
    @Singleton
    fun provideDatabaseProvider(@ApplicationContext context: Context): DatabaseProvider = StandaloneDatabaseProvider(context)

    /** One manager for the app: its files, kept until removed, are the downloads' cache. */
    @Provides
    @Singleton
    fun provideDownloadManager(
        @ApplicationContext context: Context,
        dataSourceFactory: HttpDataSource.Factory,
        databaseProvider: DatabaseProvider,
        cache: Cache,
    ): DownloadManager = DownloadManager(context, databaseProvider, cache, dataSourceFactory, Executors.newSingleThreadExecutor())

    /**
     * Unscoped, so each injection gets a new creator over the application context.
     */
    @Provides
    fun provideRemoveExpiredOfflinePodcastsWorkerCreator(@ApplicationContext context: Context): RemoveExpiredOfflinePodcastsWorkerCreator =
        RemoveExpiredOfflinePodcastsWorkerCreator(context)

    /**
     * The factory receives a Provider, so the controller is built only when the factory asks for
     * it, not when the worker map is assembled.
     */
    @Provides
    @IntoMap
    @WorkerKey(RemoveExpiredOfflinePodcastsWorker::class)
    fun provideRemoveExpiredOfflinePodcastsWorkerFactory(
        podcastOfflineController: Provider<PodcastOfflineController>,
    ): ChildWorkerFactory = RemoveExpiredOfflinePodcastsWorker.Factory(podcastOfflineController)

    /**
     * The return type is non-null, so a null from getSystemService fails at injection rather than
     * later in a caller.
     */
    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)

    /**
     * Adds the offline settings route to the app's set of route resolvers.
     */
    @Provides
    @IntoSet
    fun providePodcastOfflineRouteResolver(): RouteResolver = PodcastOfflineRouteResolver()
}
