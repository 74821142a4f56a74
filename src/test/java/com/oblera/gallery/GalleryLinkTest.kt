package com.oblera.gallery

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblera.js.ImageOpenHandler
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset
import com.oblera.publishing.hermes.web.WebPageTest
import com.oblera.publishing.hermes.sa.R as SaR
import com.oblera.stubs.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.serialization.json.Json
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A gallery link opened in the running app: the dialog starts at the given image and a swipe turns to the next; a web
 * page's images open the gallery through the page's JavaScript bridge.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryLinkTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startStubs() {
            server = StubServer.startAll()
        }

        @AfterClass
        @JvmStatic
        fun stopStubs() = server.close()

        private fun gallery(manager: FragmentManager): GalleryDialogFragment? =
            manager.fragments.firstNotNullOfOrNull { it as? GalleryDialogFragment ?: gallery(it.childFragmentManager) }
    }

    @Test
    fun `a gallery link opens at the given image and a swipe shows the next`() {
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        val stub = System.getProperty("hermes.stub.url")
        val assets = (1..3).map { GalleryImageAsset("$stub/image$it.jpg", "Photo $it", "Caption $it") }
        val url = "hermes://gallery/${GalleryPayload(1, assets).encodedPayload}"

        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, url)).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { activity ->
                val view = gallery(activity.supportFragmentManager)!!.requireView()
                val pager = view.findViewById<ClickableViewPager>(R.id.viewPager)
                assertEquals(1, pager.currentItem)
                assertEquals("2 / 3", view.findViewById<TextView>(R.id.countText).text.toString())
                assertEquals("Caption 2", view.findViewById<TextView>(R.id.descriptionText).text.toString())

                pager.beginFakeDrag()
                pager.fakeDragBy(-pager.width * 0.7f)
                pager.endFakeDrag()
            }
            AppRunner.settle()
            scenario.onActivity { activity ->
                val view = gallery(activity.supportFragmentManager)!!.requireView()
                assertEquals(2, view.findViewById<ClickableViewPager>(R.id.viewPager).currentItem)
                assertEquals("3 / 3", view.findViewById<TextView>(R.id.countText).text.toString())
                assertEquals("Photo 3", view.findViewById<TextView>(R.id.bylineText).text.toString())
            }
        }
    }

    @Test
    fun `an image tapped in a web page opens the gallery link at it`() {
        AppRunner.onboardingDone()
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        val gallery = GalleryPayload(2, (1..3).map { GalleryImageAsset("https://images.news.example/$it.jpg", null, "Caption $it") })
        ActivityScenario.launch<MainActivity>(MainActivity.getIntent(app, WebPageTest.PAGE)).use { scenario ->
            AppRunner.settle()
            scenario.onActivity { activity ->
                val bridge = shadowOf(activity.findViewById<WebView>(SaR.id.webView)).getJavascriptInterface(ImageOpenHandler.JS_INTERFACE_NAME)
                (bridge as ImageOpenHandler).openImages(Json.encodeToString(GalleryPayload.serializer(), gallery))
            }
            AppRunner.settle()
            assertEquals("hermes://gallery/${gallery.encodedPayload}", shadowOf(app).nextStartedActivity.dataString)
        }
    }
}
