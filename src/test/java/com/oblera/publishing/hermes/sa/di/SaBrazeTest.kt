package com.oblera.publishing.hermes.sa.di

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.HermesApp
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.stubs.StubServer
import dagger.android.AndroidInjection
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Braze in the app: registered with the trackers at start and started by MainActivity, for a user
 * who gave every consent in an earlier session (the sign-in stand-in's user is logged out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SaBrazeTest.ConsentedSaApp::class)
class SaBrazeTest {

    /** SaApp's graph, started with the consents of an earlier session stored. */
    class ConsentedSaApp : HermesApp() {
        override val appComponent: SaAppComponent by lazy { DaggerSaAppComponent.builder().appContext(this).build() }

        override fun onCreate() {
            SaAppModule.provideHermesPreferences(this).setVendorConsents(VendorConsentsEntity(true, true, true, true, false, true))
            super.onCreate()
        }
    }

    private val article = ArticleEventData(
        "a1", null, null, null, null, "Bridge opens", null, null, null, null, "Sport", "sport", null,
        null, null, null, 420, listOf(), listOf(), EventHermesPaywall.OPEN, listOf(), null, null, null,
    )

    private fun sent() = ShadowLog.getLogsForTag("Appboy").map { it.msg }

    @Test
    fun `article views reach Braze until MainActivity starts it, which turns it off for a logged-out user`() {
        StubServer.startAll().use {
            val app = ApplicationProvider.getApplicationContext<ConsentedSaApp>()
            val end = System.currentTimeMillis() + 60_000
            while (sent().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))
                Thread.sleep(100)
            }
            assertTrue(sent().first().startsWith("event visited_article {articleId=a1, tagId=#, category=sport, accessLevel=Free"))

            // MainActivity's injection and start of its initializers, without its screens (the feed's
            // fragments join the graph later).
            val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).get()
            AndroidInjection.inject(activity)
            // Off the main thread, which the initializers (playback's) use while they run.
            val started = CoroutineScope(Dispatchers.Default).launch {
                activity.launchInitializer.initialize(activity.activityElementInitializers).collect()
            }
            while (!started.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val before = sent().size

            Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))

            assertEquals(before, sent().size)
        }
    }
}
