package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.push.PushApiClient
import com.oblera.publishing.hermes.core.push.CnpPushTopicRepository
import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.push.tracking.HermesNotificationTrackingManager
import com.oblera.publishing.hermes.core.region.repository.RegionRepository
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao
import com.oblera.publishing.hermes.persistance.pushtopic.storage.CnpPushTopicStorage
import com.oblera.publishing.hermes.persistance.pushtopic.storage.SQLitePushTopicStorage
import dagger.Module
import dagger.Provides

/**
 * The push notifications' bindings: the push topics, kept in the database and synced with the
 * push API for this device under the newspaper's id. The brand's handler of the pushes comes from
 * SaAppModule, and the device's push token from the push registration.
 */
@Module
object PushNotificationsModule {

    @Provides
    fun providePushTopicRepository(
        hermesDatabase: HermesDatabase,
        pushTopicDao: PushTopicDao,
        pushApiClient: PushApiClient,
        regionRepository: RegionRepository,
        sdrnCreator: SdrnCreator,
        deviceTokenProvider: DeviceTokenProvider,
        configuration: Configuration,
    ): PushTopicRepository {
        val localStorage = SQLitePushTopicStorage(hermesDatabase, pushTopicDao)
        return CnpPushTopicRepository(
            localStorage,
            CnpPushTopicStorage(pushApiClient, regionRepository, sdrnCreator),
            deviceTokenProvider,
            configuration.newspaperId,
            HermesNotificationTrackingManager(localStorage),
        )
    }

    /** No screen of the app lets the reader choose a local news region, so none is ever selected. */
    @Provides
    fun provideRegionRepository(): RegionRepository = object : RegionRepository {
        override suspend fun getSelectedRegionId(): String? = null
    }
}
