package com.oblera.publishing.hermes.playback.di

import android.content.Context
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.playback.notification.PlaybackNotificationConfig
import com.oblera.publishing.hermes.playback.service.PlaybackService
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import javax.inject.Inject

/** Injects the media session service that plays the app's media in the background. */
@Module
abstract class PlaybackServiceBuilder {

    @ContributesAndroidInjector(modules = [PlaybackServiceModule::class])
    abstract fun playbackService(): PlaybackService
}

/** The playback service's notification and the app screen it opens. */
@Module
abstract class PlaybackServiceModule {

    @Binds
    abstract fun bindMediaNotificationProvider(provider: PlaybackNotificationProvider): MediaNotification.Provider

    @Binds
    abstract fun bindMainActivityIntentProvider(provider: PlaybackMainActivityIntentProvider): MainActivityIntentProvider
}

/** Media3's notification for the session, in the app's channel and with its icon. */
class PlaybackNotificationProvider @Inject constructor(
    @ApplicationContext context: Context,
    config: PlaybackNotificationConfig,
) : MediaNotification.Provider by (
    DefaultMediaNotificationProvider.Builder(context)
        .setNotificationId(config.notificationId)
        .setChannelId(config.channelId)
        .setChannelName(config.channelName)
        .build()
        .apply { setSmallIcon(config.smallIcon) }
)

/** Opens the main window, as the app's other entries do. */
class PlaybackMainActivityIntentProvider @Inject constructor() : MainActivityIntentProvider {
    override fun getIntent(context: Context, url: String?, referrer: Referrer?, shortcut: Boolean) =
        MainActivity.getIntent(context, url, referrer).putExtra(MainActivity.EXTRA_SHORTCUT, shortcut)
}
