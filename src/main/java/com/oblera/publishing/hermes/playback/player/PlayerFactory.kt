package com.oblera.publishing.hermes.playback.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader

import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext

import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the app's one player. A media item with an ad tag gets an IMA ads loader, which reports
 * its ad events to [AdEventProvider] and draws the ads in [AdViewGroupProvider]'s view group; the
 * factory keeps the loaders until they are released. Media that [downloadCache] holds (downloaded
 * episodes) are read from it, the rest from the network.
 */
@Singleton
class PlayerFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val adEventProvider: AdEventProvider,
    private val adViewGroupProvider: AdViewGroupProvider,
    private val downloadCache: Cache? = null,
) : CompositePlayerCreator {

    private val adsLoaders = mutableListOf<AdsLoader>()

    @get:JvmName("exoPlayer")
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(dataSourceFactory())
                    .setLocalAdInsertionComponents(::createAdsLoader, adViewGroupProvider),
            )
            .build()
    }

    private fun dataSourceFactory(): DataSource.Factory {
        val network = ResolvingDataSource.Factory(DefaultDataSource.Factory(context), ::toStub)
        return downloadCache?.let {
            CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(network).setCacheWriteDataSinkFactory(null)
        } ?: network
    }

    private fun createAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader =
        ImaAdsLoader.Builder(context).setAdEventListener(adEventProvider).build().also {
            it.setPlayer(player)
            adsLoaders += it
        }

    override fun getPlayer(): Player = player

    /** Gives the player to each ads loader of the items it was just given. */
    fun bindAdLoaders() {
        adsLoaders.forEach { it.setPlayer(player) }
    }

    /** With the stub server's URL set (as the app's HTTP clients take it), the media files come from it too. */
    private fun toStub(dataSpec: DataSpec): DataSpec {
        val stub = System.getProperty(VariantInterceptorModule.STUB_URL_PROPERTY)?.let(Uri::parse) ?: return dataSpec
        val host = dataSpec.uri.host ?: return dataSpec
        return dataSpec.withUri(dataSpec.uri.buildUpon().scheme(stub.scheme).encodedAuthority(stub.encodedAuthority).build())
            .withAdditionalHeaders(mapOf(VariantInterceptorModule.STUB_HOST_HEADER to host))
    }

    /** Releases every ads loader: the ads they have not played are dropped and the content goes on. */
    fun releaseAdLoaders() {
        adsLoaders.forEach { it.release() }
        adsLoaders.clear()
    }
}
