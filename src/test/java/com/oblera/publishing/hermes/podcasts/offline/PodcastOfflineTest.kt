/*
 * Exercises podcast downloads through the app's own offline controller, taken from the offline
 * settings screen's view model factory and called directly. Before each test the active network is
 * set to validated, unmetered Wi-Fi. Robolectric records started services instead of running them,
 * so runDownloadService takes the recorded intents and feeds those meant for the download service
 * into one service instance, which the downloadService field keeps across calls. Waits repeat that
 * step until storage or download state changes. The expiry work is built through the app's worker
 * factory and run by hand, and a Tracker added in the test records play events.
 */
package com.oblera.publishing.hermes.podcasts.offline

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.mini_player.PlayerClock
import com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorkerCreator
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.media.MediaPlaySource
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Podcast downloads through the app's offline controller, download service and expiry worker, against the stubs. */
class PodcastOfflineTest : RunningApp() {

    companion object {
        const val EPISODE = 6001L
        /**
         * The provider that the download, the playback link and the expiry work all use with
         * EPISODE.
         */
        const val PROVIDER = "sa"
        /**
         * Both the source handed to the download and the URI the played media item must carry.
         */
        const val STREAM = "https://video.news.example/6001.mp4"
        /** The stub's episode: 30 minutes of 8 kHz 8-bit audio, 13 whole megabytes. */
        const val EPISODE_MEGABYTES = 13
        /**
         * Given as a string to the worker factory, and compared with the class of the worker it
         * creates.
         */
        const val EXPIRY_WORKER = "com.oblera.publishing.hermes.podcasts.offline.worker.RemoveExpiredOfflinePodcastsWorker"
    }

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    /**
     * Runs before each test, so every test starts on Wi-Fi.
     */
    @Before
    fun validatedWifi() {
        // The legacy network info and the capabilities of the active network are both set, so
        // either view shows the same unmetered Wi-Fi.
        activeNetwork(ConnectivityManager.TYPE_WIFI)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        // The capabilities are attached to whatever network is active after the call above.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * One test for the download's whole life: media3's download service keeps its download manager in static state,
     * so a second test's service would run the first test's app's manager. With the reader in the offline
     * experiment, the downloaded episode's link plays the download (its media item, from the downloads' cache).
     */
    @Test
    fun `a downloaded episode plays from its file, tracked as offline, and shows in the offline settings until its expiry work removes it`() {
        // WorkManager is initialized by the app; the test waits for that before the download can
        // schedule expiry work and before getInstance is called below.
        AppRunner.waitFor { WorkManager.isInitialized() }
        // The block's result is the controller, so the download can be driven after the settings
        // screen is gone; nothing is downloaded at the start.
        val controller = openSettings { settings ->
            assertEquals(0, settings.megabytes())
            settings.viewModelFactory.podcastOfflineController
        }
        // Joined after the controller exists and before the episode's link is first opened.
        joinOfflineExperiment()
        controller.downloadEpisode(EPISODE, PROVIDER, STREAM)
        // Each pass hands the download service its pending commands, then reads the storage used;
        // runBlocking is needed because the controller's reads suspend.
        AppRunner.waitFor { runDownloadService(); runBlocking { controller.getDownloadedMediaStorageUsed() } > 0 }
        // The settings are opened again, so their view model reads storage after the download: 13
        // megabytes.
        openSettings { settings -> assertEquals(EPISODE_MEGABYTES, settings.megabytes()) }
        AppRunner.waitFor { runBlocking { controller.isEpisodeDownloaded(EPISODE, PROVIDER) } }
        // This list can take adds from other threads while the test reads it.
        val plays = CopyOnWriteArrayList<MediaEvent.Play>()
        // Added to the global Tracker and not removed, so it records play events for the rest of
        // this test.
        Tracker.addTracker(object : Tracker {
            override fun track(event: Event) {
                if (event is MediaEvent.Play) plays += event
            }
        })
        // With the player's audio off (see PlayerClock.startSilent), the episode plays on for its 30 minutes.
        AppRunner.onMainActivity(null, ::settle) { activity ->
            val miniPlayer = activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
            fun state() = PlayerClock.state(miniPlayer)
            val service = PlayerClock.startSilent(miniPlayer)
            // The audio link is built from PROVIDER and EPISODE, as a link from outside the player
            // would name it.
            activity.router.navigateTo(activity, NavigationData("hermes:audio/$PROVIDER/$EPISODE"))
            settleUntil { state()?.mediaId == EPISODE }
            val item = state()!!.mediaItem.localConfiguration!!
            // The played item keeps the stream's URI and carries no ads configuration.
            assertEquals(STREAM, item.uri.toString())
            assertNull(item.adsConfiguration)
            // Waits for playback to be running, at least 5 s into the episode, and for one play
            // event to have been tracked.
            settleUntil { state()!!.isPlaying && state()!!.duration.current.inWholeSeconds >= 5 && plays.isNotEmpty() }
            assertEquals(EPISODE, state()!!.mediaId)
            val play = plays.first()
            // The first play event must be for this episode and marked as the first play.
            assertEquals(EPISODE to true, play.mediaAssetTrackingData.id to play.isFirstPlayEvent)
            assertEquals(MediaPlaySource.OFFLINE, play.mediaPlaySource)
            // The player service started above is destroyed before the activity closes.
            service.destroy()
        }
        // Expiry work is tagged with the episode id; single() fails unless exactly one work has
        // that tag.
        val expiry = WorkManager.getInstance(app).getWorkInfosByTag("EXPIRED_WORK_$EPISODE").get().single()
        // ENQUEUED means the expiry was scheduled but has not run.
        assertEquals(WorkInfo.State.ENQUEUED, expiry.state)

        // The worker is run at once instead of waiting for its time, and must report success.
        assertEquals(ListenableWorker.Result.success(), runExpiryWorker(EPISODE, PROVIDER))
        // Removal also goes through the download service, so its commands are handed over until
        // storage is back to 0.
        AppRunner.waitFor { runDownloadService(); runBlocking { controller.getDownloadedMediaStorageUsed() } == 0 }
        // Once the download is removed, every work under the episode's tag must be cancelled.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("EXPIRED_WORK_$EPISODE").get().all { it.state == WorkInfo.State.CANCELLED })
        openSettings { settings -> assertEquals(0, settings.megabytes()) }
    }

    @Test
    fun `the cellular question comes only on a metered network while cellular downloads are off`() {
        val controller = openSettings { it.viewModelFactory.podcastOfflineController }
        // The dialog case needs cellular downloads to be off first.
        runBlocking { controller.setAllowCellularDataDownload(false) }
        activeNetwork(ConnectivityManager.TYPE_MOBILE)
        // Mobile network with cellular downloads off: the question is asked.
        assertTrue(controller.shouldShowAskForCellularDataDownloadDialog())
        activeNetwork(ConnectivityManager.TYPE_WIFI)
        // On Wi-Fi the question is not asked, with the same setting.
        assertFalse(controller.shouldShowAskForCellularDataDownloadDialog())
        activeNetwork(ConnectivityManager.TYPE_MOBILE)
        runBlocking { controller.setAllowCellularDataDownload(true) }
        // On a mobile network, turning cellular downloads on removes the question.
        assertFalse(controller.shouldShowAskForCellularDataDownloadDialog())
        // The setting made through the controller shows in a newly opened settings screen's state.
        assertTrue(openSettings { it.viewModel().uiState.value.allowCellularDataDownload })
    }

    /**
     * The remote config's experiments put this reader in the offline-podcast experiment: once the app's remote config
     * client has set its defaults, and before the app first asks for the experiments.
     */
    private fun joinOfflineExperiment() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // One experiment entry in the JSON the app reads under the key experiments.
        val experiments = """[{"id":"podcast_offline","name":"Podcast offline","variant":"on"}]"""
        // The current values are copied in as strings, so the other keys keep their values when
        // the defaults are set again with experiments added.
        val defaults = remoteConfig.all.mapValues { it.value.asString() } + ("experiments" to experiments)
        val task = remoteConfig.setDefaultsAsync(defaults)
        // The defaults are set asynchronously; the test waits until the task is complete before
        // anything reads them.
        AppRunner.waitFor { task.isComplete }
    }

    private fun activeNetwork(type: Int) {
        // The info is connected and available, with subtype 0 and the given type.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    /** Opens the offline settings through the app's link to them, and hands their screen to [check]. */
    private fun <T> openSettings(check: (PodcastOfflineSettingsFragment) -> T): T {
        // check runs inside the activity callback. Its result or exception is kept here and
        // returned or rethrown after onMainActivity returns.
        var result: Result<T>? = null
        AppRunner.onMainActivity("hermes://podcastOfflineSettings") { activity ->
            val settings = activity.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<PodcastOfflineSettingsFragment>().single()
            result = runCatching { check(settings) }
        }
        // The !! fails if the callback never ran.
        return result!!.getOrThrow()
    }

    private fun PodcastOfflineSettingsFragment.viewModel() = ViewModelProvider(this)[PodcastOfflineSettingsViewModel::class.java]

    /**
     * Reads the megabytes from the view model's current UI state, not from the controller.
     */
    private fun PodcastOfflineSettingsFragment.megabytes(): Int = viewModel().uiState.value.downloadedMegabytes

    private fun settleUntil(done: () -> Boolean) = PlayerClock.settleUntil(done = done)

    /**
     * 40 steps by default, the same count used when the main activity is opened for playback.
     */
    private fun settle(steps: Int = 40) = PlayerClock.settle(steps)

    /** The download service, started by the first command the app sends it, as the platform would. */
    private var downloadService: ServiceController<PodcastOfflineDownloadService>? = null

    /** Hands the download service the commands the app sent it. */
    private fun runDownloadService() {
        // nextStartedService removes each recorded intent, so the sequence ends when none are
        // left. Intents for other services are taken and dropped as well.
        generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == PodcastOfflineDownloadService::class.java.name }
            .forEachIndexed { index, intent ->
                val service = downloadService ?: Robolectric.buildService(PodcastOfflineDownloadService::class.java).create().also { downloadService = it }
                // Each intent is copied before it is handed over. Start ids count from 1 within
                // one call, so a later call starts again at 1.
                service.withIntent(Intent(intent)).startCommand(0, index + 1)
            }
    }

    /** Runs the expiry work of an episode through the app's worker factory, as WorkManager does when its time comes. */
    private fun runExpiryWorker(assetId: Long, provider: String): ListenableWorker.Result {
        // The factory comes from the app's WorkManager configuration, so the worker is built as
        // the app builds it.
        val factory = WorkManager.getInstance(app).configuration.workerFactory
        // The worker's background executor.
        val executor = Executors.newSingleThreadExecutor()
        // The asset id and provider go under the creator's own keys, the input the expiry worker
        // reads.
        val input = workDataOf(
            RemoveExpiredOfflinePodcastsWorkerCreator.REMOVE_EXPIRED_OFFLINE_ASSET_ID to assetId,
            RemoveExpiredOfflinePodcastsWorkerCreator.REMOVE_EXPIRED_OFFLINE_PROVIDER to provider,
        )
        // A random id, no tags, no run attempts and generation 0. The progress and foreground
        // callbacks both return a future that has already completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> done() }, { _, _, _ -> done() },
        )
        // The app's factory is tried first; the default fallback builds the class by name if that
        // factory gives no worker.
        val worker = factory.createWorkerWithDefaultFallback(app, EXPIRY_WORKER, parameters)!!
        // Confirms that the class created is the expiry worker.
        assertEquals(EXPIRY_WORKER, worker.javaClass.name)
        // Blocks until the worker's future gives its result.
        return worker.startWork().get()
    }

    /**
     * A future that is already complete, so the worker never waits on progress or foreground
     * updates.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }
}
