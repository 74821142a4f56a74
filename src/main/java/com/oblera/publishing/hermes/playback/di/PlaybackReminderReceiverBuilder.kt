/*
 * Holds two bindings for reminders. One makes PlaybackReminderReceiver injectable through Android
 * injection; the other satisfies MediaNotificationUrlCreator with MediaNotificationUrlCreatorImpl.
 */
package com.oblera.publishing.hermes.playback.di

import com.oblera.publishing.hermes.playback.notification.MediaNotificationUrlCreator
import com.oblera.publishing.hermes.playback.notification.MediaNotificationUrlCreatorImpl
import com.oblera.publishing.hermes.playback.upcoming.PlaybackReminderReceiver
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** Injects the receiver of upcoming media's reminders, with the links their notifications open. */
@Module
abstract class PlaybackReminderReceiverBuilder {

    /**
     * A declaration only: Dagger derives the receiver's injector subcomponent from it, and nothing
     * calls it.
     */
    @ContributesAndroidInjector
    abstract fun playbackReminderReceiver(): PlaybackReminderReceiver

    /**
     * Requests for the interface receive the instance that the implementation's own binding
     * supplies.
     */
    @Binds
    abstract fun bindMediaNotificationUrlCreator(creator: MediaNotificationUrlCreatorImpl): MediaNotificationUrlCreator
}
