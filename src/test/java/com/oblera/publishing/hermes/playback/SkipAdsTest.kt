package com.oblera.publishing.hermes.playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.playback.di.PlaybackModule
import com.oblera.publishing.hermes.playback.player.PlayerFactory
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
        val playerFactory = PlayerFactory(context, adEventProvider, AdViewGroupProvider(context))
        val mediaManager = PlaybackModule.provideMediaManager(playerFactory, adEventProvider)
        playerFactory.player.setMediaItem(
            MediaItem.Builder()
                .setUri("asset:///video.mp4")
                .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse("https://ads.invalid/vmap")).build())
                .build(),
        )
        adEventProvider.onAdEvent(adEvent(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED))
        assertTrue(adEventProvider.isAdPlayingFlow().first())

        mediaManager.skipAds()

        assertFalse(adEventProvider.isAdPlayingFlow().first())
        playerFactory.player.release()
    }

    private fun adEvent(type: AdEvent.AdEventType) = object : AdEvent {
        override fun getAd(): Ad? = null
        override fun getType() = type
        override fun getAdData(): Map<String, String> = emptyMap()
    }
}
