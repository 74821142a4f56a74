package com.oblera.publishing.hermes.feature.article.di

import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.component.video.geoblock.ArticleEidVerificationObserver
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockComponentState
import com.oblera.publishing.article.component.video.geoblock.VideoGeoblockRenderer
import com.oblera.publishing.article.component.video.looped.LoopedVideoComponentState
import com.oblera.publishing.article.component.video.looped.LoopedVideoRenderer
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingComponentState
import com.oblera.publishing.article.component.video.upcoming.VideoUpcomingRenderer
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.core.configuration.tts.TtsConfiguration
import com.oblera.publishing.hermes.core.configuration.tts.TtsVariant
import com.oblera.publishing.hermes.feature.article.tts.TtsRenderer
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener

import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/**
 * The article's renderers of the media states beside the theme's own: a video that has not started,
 * one that the reader's region may not watch, the read-aloud player and the looped video, each by
 * the class of the state it draws.
 */
@Module
object RenderersModule {

    @Provides
    @IntoMap
    @ClassKey(VideoUpcomingComponentState::class)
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

    /** In the base size, as the article's converter builds the read-aloud state. */
    @Provides
    @IntoMap
    @ClassKey(TtsComponentState::class)
    fun provideTtsRenderer(spotlightManager: SpotlightManager, mediaClickListener: MediaClickListener): ComponentRenderer<*> =
        TtsRenderer(spotlightManager, TtsConfiguration(TtsVariant.BASE), mediaClickListener)

    /** The eID verification that its BankID button starts is kept for the article's screen. */
    @Provides
    @IntoMap
    @ClassKey(VideoGeoblockComponentState::class)
    fun provideVideoGeoblockRenderer(loginClickListener: LoginClickListener): ComponentRenderer<*> =
        VideoGeoblockRenderer(loginClickListener, ArticleEidVerificationObserver())

    @Provides
    @IntoMap
    @ClassKey(LoopedVideoComponentState::class)
    fun provideLoopedVideoRenderer(): ComponentRenderer<*> = LoopedVideoRenderer
}
