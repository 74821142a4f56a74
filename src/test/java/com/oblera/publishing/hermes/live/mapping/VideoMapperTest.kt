package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.api.model.Provider
import com.oblera.publishing.hermes.live.api.model.VideoAsset
import com.oblera.publishing.hermes.live.ui.components.LiveVideoMode
import com.oblera.publishing.hermes.live.ui.components.VideoComponentData
import com.oblera.publishing.hermes.playback.CategoryRepository
import com.oblera.publishing.hermes.playback.control.BlockedStateProvider
import com.oblera.publishing.hermes.playback.controller.AssetEntityToRelatedMediaMapper
import com.oblera.publishing.hermes.playback.controller.HermesMediaController
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockChecker
import com.oblera.publishing.hermes.playback.mappers.AssetEntityToMediaMapper
import com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime.WatchtimeApi
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.stream.client.OkHttpStreamClient
import com.oblera.publishing.stream.client.endpoint.RelatedBffApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A live entry's video comes from the video platform and shows as a teaser, playing or in the mini player. */
class VideoMapperTest : RunningApp() {

    @Test
    fun `a live entry's video is the platform's, a teaser until it plays here or in the mini player`() = runBlocking {
        val status = MutableStateFlow<VideoStatus>(NoPlayback)
        val mapper = VideoMapper(object : VideoStatusProvider { override val videoStatus = status }, mediaController())
        val video = mapper.map(Component.Video(Provider("sa"), VideoAsset(5001)), null, 1, 0)!!

        val teaser = video.first() as VideoComponentData
        assertEquals("The harbour bridge from above", teaser.media.title)
        assertEquals(LiveVideoMode.TEASER, teaser.liveVideoMode)
        status.value = VideoStatusPlaying(5001, "sa", live = true)
        assertEquals(LiveVideoMode.PLAYING, (video.first() as VideoComponentData).liveVideoMode)
        status.value = VideoStatusPlaying(5001, "sa", live = false)
        assertEquals(LiveVideoMode.MINI_PLAYER, (video.first() as VideoComponentData).liveVideoMode)
        status.value = VideoStatusPlaying(5002, "sa", live = true)
        assertEquals(LiveVideoMode.TEASER, (video.first() as VideoComponentData).liveVideoMode)
    }

    /** The app's media controller on the stub's video platform; no related videos or watch time are asked. */
    private fun mediaController(): HermesMediaController {
        val client = OkHttpStreamClient.Builder("sa", "test").build()
        val streamConfig = StreamConfig("sa", "SA", "")
        return HermesMediaController(
            client.assetsApi,
            client.relatedApi,
            unused(RelatedBffApi::class.java),
            streamConfig,
            CategoryRepository(client.categoriesApi),
            AssetEntityToMediaMapper(streamConfig, BlockedStateProvider(unused(GeoBlockChecker::class.java), HermesDateTimeProvider)),
            AssetEntityToRelatedMediaMapper(streamConfig),
            object : UserAuthenticableApiProvider<WatchtimeApi> {
                override suspend fun getApi(): WatchtimeApi = unused(WatchtimeApi::class.java)
            },
            unused(Authenticator::class.java),
        )
    }

    private fun <T> unused(type: Class<T>): T =
        type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("not asked: ${method.name}") })
}
