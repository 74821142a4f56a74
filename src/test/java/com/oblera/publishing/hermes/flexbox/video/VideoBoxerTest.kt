/*
 * Fetches the front page from the stub Iris server and picks its only video box. It repacks that
 * box through `VideoBoxer` into a `Video` component, then mounts or binds the component's view by
 * calling `VideoSpec`'s lifecycle methods directly. Collaborators are real except two: a
 * `MediaManager` proxy answering null to every call, and a click listener that records boxes. The
 * tests check the playback status chosen from the box's flags or the item metadata, and which
 * containers show. They also check the looped player's settings, a new player after unbind and
 * bind, and that ad events are held back while the view is unbound.
 */
package com.oblera.publishing.hermes.flexbox.video

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.litho.ComponentContext
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.core.network.di.SerializableOrMoshiConverterFactory
import com.oblera.publishing.hermes.flexbox.VideoPlaybackStatus
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import com.oblera.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The flexbox video boxer turns the stub front page's video box into the video component, mounted as VideoSpec sets it up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoBoxerTest {

    /**
     * One stub server per test instance, closed after each test.
     */
    private val server = StubServer.startAll()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * `createUnsafe` skips the registry's main-thread checks. The state is set to `RESUMED` so the
     * component sees an active lifecycle.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    /**
     * Boxes handed to the click listener, in order.
     */
    private val clicks = mutableListOf<VideoBox>()
    /**
     * The same manager instance is given to the provider and to the lifecycle observer below, so
     * all three share controller state.
     */
    private val controllers = MediaControllerManager(context)
    private val adViewGroupProvider = AdViewGroupProvider(context)
    /**
     * The proxy handles every `MediaManager` method by returning null.
     */
    private val boxer = VideoBoxer(
        java.lang.reflect.Proxy.newProxyInstance(MediaManager::class.java.classLoader, arrayOf(MediaManager::class.java)) { _, _, _ -> null } as MediaManager,
        adViewGroupProvider,
        AdEventProvider(),
        owner.lifecycle,
        ImageLoaderGlide(context),
        PipController(),
        PipViewHelper(),
        LoopedMediaCacheDataSource(context),
        controllers,
        MediaControllerProvider(controllers),
        object : MediaClickListener {
            // Suspends nothing; it only records the box.
            override suspend fun onClick(videoBox: VideoBox) {
                clicks += videoBox
            }
        },
        MediaLifecycleObserver(controllers),
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun `the front page's video box becomes the video component of its stream, a teaser that hands the box on when tapped`() {
        val box = frontPageVideoBox()
        val video = repack(box)
        // The stub's front page gives this box the stream of asset 5003. A box with neither the
        // looped flag nor metadata comes out as `TEASER`.
        assertEquals("https://video.news.example/5003/index.m3u8", video.flexVideo.videoAsset.streamUrls.hls)
        assertEquals(VideoPlaybackStatus.TEASER, video.videoPlaybackStatus)

        val view = mount(video)
        // A teaser shows the teaser container and keeps the video container gone.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.teaserContainer).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.videoContainer).visibility)
        view.performClick()
        // Runs the queued main-looper work so the click reaches the listener before `clicks` is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The listener gets a box equal to the fetched one.
        assertEquals(listOf(box), clicks)
    }

    @Test
    fun `a looped box plays its own stream silently on repeat, without controls`() {
        // `copy(isLooped = true)` alone is enough to turn the status into `LOOPED`.
        val video = repack(frontPageVideoBox().copy(isLooped = true))
        assertEquals(VideoPlaybackStatus.LOOPED, video.videoPlaybackStatus)

        val playerView = mount(video).findViewById<PlayerView>(R.id.playerView)
        // Mounting a looped box attaches a player right away, so `!!` holds here.
        val player = playerView.player!!
        assertEquals("https://video.news.example/5003/index.m3u8", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // A volume of 0 means silent playback, and `REPEAT_MODE_ALL` above means it repeats.
        assertEquals(0f, player.volume)
        assertEquals(false, playerView.useController)
        // Releases the player built during the test.
        player.release()
    }

    @Test
    fun `a looped box unbound and bound again gets a new player in place of the released one`() {
        val video = repack(frontPageVideoBox().copy(isLooped = true))
        val view = mount(video)
        // Keeps the player from the first mount to compare by reference later.
        val released = view.findViewById<PlayerView>(R.id.playerView).player

        // Unbinds the same view with the component's status, which for a looped box gives up its
        // player.
        VideoSpec.onUnbind(ComponentContext(context), view, video.videoPlaybackStatus)
        // Binds the same view again, as Litho does when it reuses mounted content.
        mount(video, view, bind = true)
        val player = view.findViewById<PlayerView>(R.id.playerView).player!!
        // Reference comparison: binding must attach a fresh player, not the released one.
        assertNotSame(released, player)
        player.release()
    }

    @Test
    fun `the item's metadata wins, and the playing media shows the shared player's place holding the ad view group until a controller comes`() {
        // The box alone would be a `TEASER`. The metadata's `PLAYING` wins, and its false
        // `isInMiniPlayer` keeps the mini-player cover hidden.
        val video = repack(frontPageVideoBox(), mapOf("playbackStatus" to VideoPlaybackStatus.PLAYING, "isInMiniPlayer" to false))
        assertEquals(VideoPlaybackStatus.PLAYING, video.videoPlaybackStatus)

        val view = mount(video)
        // Runs queued main-looper work before reading the views.
        shadowOf(Looper.getMainLooper()).idle()
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.videoContainer).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.miniPlayerCover).visibility)
        // No controller exists yet, so the player view has no player.
        assertNull(playerView.player)
        // `getChildAt(0)` is null on an empty group, which would throw. So this requires the ad
        // view group to hold at least one child attached to it.
        assertSame(playerView.adViewGroup, playerView.adViewGroup.getChildAt(0).parent)
    }

    @Test
    fun `a playing box unbound hears no ad events until it is bound again`() {
        val video = repack(frontPageVideoBox(), mapOf("playbackStatus" to VideoPlaybackStatus.PLAYING, "isInMiniPlayer" to false))
        val view = mount(video)
        val playerView = view.findViewById<HermesStyledPlayerView>(R.id.playerView)

        VideoSpec.onUnbind(ComponentContext(context), view, video.videoPlaybackStatus)
        // A bare `STARTED` event with no ad and no data.
        video.adEventProvider.onAdEvent(object : AdEvent {
            override fun getAd(): Ad? = null
            override fun getType() = AdEvent.AdEventType.STARTED
            override fun getAdData(): Map<String, String> = emptyMap()
        })
        shadowOf(Looper.getMainLooper()).idle()
        // While unbound, the view must not react to the event.
        assertEquals(false, playerView.areAdsPlaying)

        mount(video, view, bind = true)
        shadowOf(Looper.getMainLooper()).idle()
        // The event was given before binding, yet the view shows ads playing after the bind. So
        // binding delivers the provider's event to the view.
        assertEquals(true, playerView.areAdsPlaying)
    }

    private fun frontPageVideoBox(): VideoBox {
        // The converter factory handles both kotlinx serialization and Moshi models. RxJava 2
        // calls are blocked on below.
        val iris = Retrofit.Builder()
            .baseUrl(server.url + "/irisx/")
            .addConverterFactory(SerializableOrMoshiConverterFactory(NetworkModule.provideJson(), MoshiConverterFactory.create(NetworkModule.provideMoshi())))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(IrisApi::class.java)
        // `useFlexbox = true` asks the stub for the flexbox form of the page.
        val query = CollectionPagesQuery.create(CollectionType.COLLECTION_URL, "frontpage").apply { useFlexbox = true }
        val page = iris.collectionsByName("frontpage", query).blockingGet()
        // Takes the children of every top-level `Box` among the page items. `single()` fails if
        // there is not exactly one video box among them.
        return page.items.values.filterIsInstance<Box>().flatMap { it.children }.filterIsInstance<VideoBox>().single()
    }

    /**
     * The two false flags, the metadata and a callback that ignores its arguments are passed to
     * `repack`. The built component is cast to `Video`.
     */
    private fun repack(box: VideoBox, metadata: Map<String, Any?> = emptyMap()) =
        boxer.repack(flexboxer, ComponentContext(context), box, false, false, metadata) { _, _, _ -> }.build() as Video

    /** Mounts (or binds again) the component's view as Litho does (Litho can't lay it out here: Yoga's native library is missing). */
    private fun mount(video: Video, view: View = VideoSpec.onCreateMountContent(context), bind: Boolean = false): View {
        // `onBind` and `onMount` take the same arguments, so one call can serve both.
        val setup = if (bind) VideoSpec::onBind else VideoSpec::onMount
        // Passes every property of the `Video` component, in the order both spec methods take
        // them.
        setup(
            ComponentContext(context), view, video.flexVideo, video.isInMiniPlayer, video.videoOverlayVisible,
            video.videoPlaybackStatus, video.mediaManager, video.pipController, video.pipViewHelper, video.adViewGroupProvider,
            video.adEventProvider, video.imageLoader, video.lifecycle, video.cacheDataSource, video.mediaControllerManager,
            video.mediaControllerProvider, video.mediaClickListener, video.mediaLifecycleObserver,
        )
        return view
    }

    /**
     * Reads the `theUnsafe` field of `sun.misc.Unsafe` by reflection, then calls
     * `allocateInstance`, which creates a `FlexboxerLitho` without running any constructor. Its
     * fields keep their default values.
     */
    private companion object {
        /** FlexboxerLitho sets Yoga's native config when built; the video boxer doesn't use it, so an empty one stands here. */
        val flexboxer: FlexboxerLitho = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null)
            .let { unsafe -> unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FlexboxerLitho::class.java) as FlexboxerLitho }
    }
}
