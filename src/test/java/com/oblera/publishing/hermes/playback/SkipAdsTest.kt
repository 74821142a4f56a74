/*
 * Builds the MediaManager through PlaybackModule's provider functions on a real PlayerFactory
 * under Robolectric. Every collaborator that skipping ads does not reach is replaced by a proxy
 * that answers null. A single AdEventProvider is shared by the player factory, the tracking
 * handler, the ad sequence handler and the manager. The test feeds it a content-pause event so it
 * reports an ad playing, calls skipAds, and checks that the flag is cleared. The player is
 * released at the end.
 */
package com.oblera.publishing.hermes.playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider
import com.oblera.publishing.hermes.advertising.video.GdprUrlParametersProvider
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.device.VolumeChecker
import com.oblera.publishing.hermes.playback.di.PlaybackModule
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import com.oblera.publishing.hermes.playback.progress.MediaStartPositionResolver
import com.oblera.publishing.hermes.playback.progress.persistance.local.LocalDbMediaProgressStorage
import com.oblera.publishing.hermes.playback.progress.persistance.remote.RemoteMediaProgressStorage
import com.oblera.publishing.hermes.playback.tracking.AdSequenceHandler
import com.oblera.publishing.hermes.playback.tracking.MediaPlayNextTrackingManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video box's skip button: the media manager that PlaybackModule binds drops the ads and lets the content go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SkipAdsTest {

    @Test
    fun skipAdsEndsThePreRollThatHoldsTheContent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adEventProvider = AdEventProvider()
        // The same AdEventProvider goes into the player factory, so the player and the manager see
        // one ad state.
        val playerFactory = PlayerFactory(context, adEventProvider, AdViewGroupProvider(context))
        val mediaManager = mediaManager(context, playerFactory, adEventProvider)
        // The content item carries an ads configuration, so skipAds runs while an item with ads is
        // set.
        playerFactory.player.setMediaItem(
            MediaItem.Builder()
                .setUri("asset:///video.mp4")
                .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse("https://ads.invalid/vmap")).build())
                .build(),
        )
        // This event alone makes isAdPlayingFlow report true, as the next assertion checks.
        adEventProvider.onAdEvent(adEvent(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED))
        assertTrue(adEventProvider.isAdPlayingFlow().first())

        mediaManager.skipAds()

        // skipAds must have set the flag back to false by the time it returns.
        assertFalse(adEventProvider.isAdPlayingFlow().first())
        playerFactory.player.release()
    }

    /** PlaybackModule's media manager, on the given player; what skipping ads doesn't reach answers nothing. */
    private fun mediaManager(context: Context, playerFactory: PlayerFactory, adEventProvider: AdEventProvider): MediaManager {
        // One CurrentMediaProviderImpl is shared by the tracking handler and the manager.
        val currentMedia = CurrentMediaProviderImpl(playerFactory)
        // The playback state provider is built on the same player factory and feeds only the
        // tracking handler.
        val states = PlaybackModule.providePlaybackStateProvider(playerFactory, VolumeChecker(context))
        val scope = object : com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider {
            override val applicationScope = kotlinx.coroutines.MainScope()
        }
        // Arguments follow provideMediaManager's parameter order. Nested providers build the media
        // item converter from null-answering parts.
        return PlaybackModule.provideMediaManager(
            playerFactory,
            PlaybackModule.provideMediaItemProvider(
                PlaybackModule.provideMediaItemConverter(
                    PlaybackModule.provideStreamUrlCreator(none(), none()),
                    CustomPropertiesCreator(none()),
                    StreamVMAPUrlProvider(AdvertisingCookieKeywordValueProvider(none()), GdprUrlParametersProvider(none())),
                    MediaItemCreator(),
                ),
                none(),
            ),
            scope,
            MiniPlayerVisibilityManager(),
            MediaStartPositionResolver(LocalDbMediaProgressStorage(none(), scope), RemoteMediaProgressStorage(none(), none(), none())),
            PlaybackModule.provideMediaTrackingHandler(states, adEventProvider, scope, MediaPlayNextTrackingManager(), AdSequenceHandler(adEventProvider), VolumeChecker(context), null, currentMedia),
            currentMedia,
            MediaOriginProvider(),
            adEventProvider,
        )
    }

    /**
     * Returns a JDK dynamic proxy for interface T whose every method returns null. Proxy only
     * accepts interfaces. A call to a method with a primitive return type would throw, because
     * null cannot be unboxed.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * A minimal AdEvent: only its type is set, with no ad and empty ad data.
     */
    private fun adEvent(type: AdEvent.AdEventType) = object : AdEvent {
        override fun getAd(): Ad? = null
        override fun getType() = type
        override fun getAdData(): Map<String, String> = emptyMap()
    }
}
