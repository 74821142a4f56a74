package com.oblera.publishing.hermes.playback.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader

import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the app's one player. A media item with an ad tag gets an IMA ads loader, which reports
 * its ad events to [AdEventProvider] and draws the ads in [AdViewGroupProvider]'s view group; the
 * factory keeps the loaders until they are released.
 */
@Singleton
class PlayerFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val adEventProvider: AdEventProvider,
    private val adViewGroupProvider: AdViewGroupProvider,
) {

    private val adsLoaders = mutableListOf<AdsLoader>()

    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context).setLocalAdInsertionComponents(::createAdsLoader, adViewGroupProvider),
            )
            .build()
    }

    private fun createAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader =
        ImaAdsLoader.Builder(context).setAdEventListener(adEventProvider).build().also {
            it.setPlayer(player)
            adsLoaders += it
        }

    /** Releases every ads loader: the ads they have not played are dropped and the content goes on. */
    fun releaseAdLoaders() {
        adsLoaders.forEach { it.release() }
        adsLoaders.clear()
    }
}
