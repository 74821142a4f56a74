package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.new_ui.notifications.HermesFirebaseMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injects the app's own services: the push messaging service. Playback's services have their own
 * builders.
 */
@Module
abstract class ServiceBuilder {

    @ContributesAndroidInjector
    abstract fun hermesFirebaseMessagingService(): HermesFirebaseMessagingService
}
