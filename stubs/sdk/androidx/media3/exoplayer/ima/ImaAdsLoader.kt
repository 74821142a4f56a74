// Stand-in for media3's IMA ads loader (androidx.media3:media3-exoplayer-ima), which no registry here
// serves. The ad service is not rebuilt: the loader asks for the ad tag (from the stub server while
// hermes.stub.url is set, with the tag's host in X-Stub-Host) and plays no ad, whatever the answer: it
// then gives an ad playback state without ad groups, so the content plays and no ad event reaches the
// listener.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class ImaAdsLoader private constructor(
    private val adEventListener: AdEvent.AdEventListener?,
) : AdsLoader {

    class Builder(context: Context) {
        private var adEventListener: AdEvent.AdEventListener? = null

        fun setAdEventListener(adEventListener: AdEvent.AdEventListener): Builder = apply {
            this.adEventListener = adEventListener
        }

        fun build(): ImaAdsLoader = ImaAdsLoader(adEventListener)
    }

    override fun setPlayer(player: Player?) = Unit

    override fun release() = Unit

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        stopped = false
        val tag = adTagDataSpec.uri.toString()
        if (!tag.startsWith("http")) {
            eventListener.onAdPlaybackState(AdPlaybackState(adsId))
            return
        }
        thread(name = "ima-ad-request", isDaemon = true) {
            runCatching { request(tag) }
            if (!stopped) eventListener.onAdPlaybackState(AdPlaybackState(adsId))
        }
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        stopped = true
    }

    @Volatile
    private var stopped = false

    private fun request(tag: String) {
        val url = URL(tag)
        val stub = System.getProperty("hermes.stub.url")
        val connection = (if (stub == null) url else URL(stub + url.file)).openConnection() as HttpURLConnection
        if (stub != null) connection.setRequestProperty("X-Stub-Host", url.host)
        try {
            connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    ) = Unit
}
