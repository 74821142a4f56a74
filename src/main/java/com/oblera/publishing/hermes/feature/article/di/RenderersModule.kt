/*
 * Supplies the article screen's Dagger graph with one extra component renderer, for a video that
 * has not yet started, built from the login listener and the media reminder collaborators it
 * needs. The renderer is handed out under the wildcard type ComponentRenderer<*>, so whatever
 * collects the renderers sees it only through that interface.
 */
package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingRenderer
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener

import dagger.Module
import dagger.Provides

/**
 * The renderer of a video that has not started, with its reminder, which the article's theme puts
 * beside its own renderers.
 */
@Module
object RenderersModule {

    /**
     * The method has no scope annotation, so Dagger builds a new renderer for each request; the
     * five parameters go to the constructor in the order they arrive.
     */
    @Provides
    fun provideVideoUpcomingRenderer(
        loginClickListener: LoginClickListener,
        mediaReminder: MediaReminder,
        mediaReminderTextsCreator: MediaReminderTextsCreator,
        mediaReminderNotifier: MediaReminderNotifier,
        notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
    ): ComponentRenderer<*> = VideoUpcomingRenderer(
        loginClickListener,
        mediaReminder,
        mediaReminderTextsCreator,
        mediaReminderNotifier,
        notificationsDisabledDialogOpener,
    )
}
