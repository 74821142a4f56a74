/*
 * Drives the running app through three ways into the gallery and checks what each one shows. The
 * first test opens a gallery deep link built from an encoded payload. The second taps the gallery
 * component of an article. The third calls the image-open method of a web page's JavaScript
 * interface. Between each UI action and its checks, AppRunner.settle runs so pending work finishes
 * first. The first two tests then find the dialog with the companion's recursive lookup and read
 * its pager and text views. The web case checks only the link the app starts.
 */
package com.oblera.gallery

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.oblera.js.ImageOpenHandler
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset
import com.oblera.publishing.hermes.web.WebPageTest
import com.oblera.publishing.hermes.sa.R as SaR
import com.oblera.publishing.hermes.R as HermesR
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.component.gallery.GalleryComponentState
import com.oblera.publishing.hermes.feature.article.ArticleFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlinx.serialization.json.Json
import org.robolectric.Shadows.shadowOf

/**
 * A gallery link opened in the running app: the dialog starts at the given image and a swipe turns to the next; a web
 * page's images open the gallery through the page's JavaScript bridge.
 */
class GalleryLinkTest : RunningApp() {

    companion object {
        /**
         * Searches depth-first: each fragment of the manager is tested in order, and any that is
         * not a GalleryDialogFragment is searched through its child fragment manager. A dialog
         * shown from a nested fragment is therefore still found. Returns null when no fragment
         * anywhere in the tree matches.
         */
        private fun gallery(manager: FragmentManager): GalleryDialogFragment? =
            manager.fragments.firstNotNullOfOrNull { it as? GalleryDialogFragment ?: gallery(it.childFragmentManager) }
    }

    @Test
    fun `a gallery link opens at the given image and a swipe shows the next`() {
        // The image URLs are built on the base URL given by the hermes.stub.url system property.
        val stub = System.getProperty("hermes.stub.url")
        // Each asset's second value appears in the byline view and its third in the description
        // view, as the later checks show.
        val assets = (1..3).map { GalleryImageAsset("$stub/image$it.jpg", "Photo $it", "Caption $it") }
        // The start index is zero-based, so 1 selects the second of the three images.
        val url = "hermes://gallery/${GalleryPayload(1, assets).encodedPayload}"

        AppRunner.launch(url) { scenario ->
            scenario.onActivity { activity ->
                val view = gallery(activity.supportFragmentManager)!!.requireView()
                val pager = view.findViewById<ClickableViewPager>(R.id.viewPager)
                assertEquals(1, pager.currentItem)
                // The counter is one-based, position plus one over the image count: pager item 1
                // of 3 shows "2 / 3".
                assertEquals("2 / 3", view.findViewById<TextView>(R.id.countText).text.toString())
                assertEquals("Caption 2", view.findViewById<TextView>(R.id.descriptionText).text.toString())

                pager.beginFakeDrag()
                // A negative offset moves the content left, towards the following page. Seventy
                // percent of the page width is the distance the later checks rely on for the pager
                // to end on the next page.
                pager.fakeDragBy(-pager.width * 0.7f)
                pager.endFakeDrag()
            }
            // Runs between the two onActivity blocks so the page change and its text updates
            // finish before the second read.
            AppRunner.settle()
            scenario.onActivity { activity ->
                val view = gallery(activity.supportFragmentManager)!!.requireView()
                assertEquals(2, view.findViewById<ClickableViewPager>(R.id.viewPager).currentItem)
                assertEquals("3 / 3", view.findViewById<TextView>(R.id.countText).text.toString())
                // After the swipe, index 2 is the last image, so its second value "Photo 3" is
                // shown in the byline view.
                assertEquals("Photo 3", view.findViewById<TextView>(R.id.bylineText).text.toString())
            }
        }
    }

    @Test
    fun `an article's gallery opens at the image it shows when tapped`() =
        AppRunner.onMainActivity("hermes://article:a1003") { activity ->
            val host = activity.supportFragmentManager.findFragmentById(HermesR.id.nav_host_fragment) as NavHostFragment
            // The primary navigation fragment of the nav host is the current destination. A
            // destination other than ArticleFragment fails the cast.
            val list = (host.childFragmentManager.primaryNavigationFragment as ArticleFragment).requireView()
                .findViewById<RecyclerView>(HermesR.id.recyclerView)
            // first throws if the article holds no GalleryComponentState, which fails the test
            // rather than returning a bad position.
            val position = (0 until list.adapter!!.itemCount).first { (list.adapter as GenericAdapter).getItemAtPos(it) is GalleryComponentState }
            list.scrollToPosition(position)
            // findViewHolderForAdapterPosition returns null for positions not laid out, so the
            // scroll must settle before the holder is read.
            AppRunner.settle()
            val component = list.findViewHolderForAdapterPosition(position)!!.itemView
            component.findViewById<View>(HermesR.id.arrowIndicatorRight).performClick()
            // The order matters: the right arrow first moves the component to its second picture,
            // then the caption tap opens the gallery at the picture now shown.
            component.findViewById<View>(HermesR.id.galleryCaption).performClick()
            AppRunner.settle()
            val view = gallery(activity.supportFragmentManager)!!.requireView()
            assertEquals("2 / 2", view.findViewById<TextView>(R.id.countText).text.toString())
            assertEquals("Supporters on the north stand, picture 2", view.findViewById<TextView>(R.id.descriptionText).text.toString())
        }

    @Test
    fun `an image tapped in a web page opens the gallery link at it`() {
        AppRunner.onboardingDone()
        val app = ApplicationProvider.getApplicationContext<SaApp>()
        // The start index 2 selects the third image. The URLs are never loaded, because only the
        // started link is checked.
        val gallery = GalleryPayload(2, (1..3).map { GalleryImageAsset("https://images.news.example/$it.jpg", null, "Caption $it") })
        AppRunner.launch(WebPageTest.PAGE) { scenario ->
            scenario.onActivity { activity ->
                val bridge = shadowOf(activity.findViewById<WebView>(SaR.id.webView)).getJavascriptInterface(ImageOpenHandler.JS_INTERFACE_NAME)
                (bridge as ImageOpenHandler).openImages(Json.encodeToString(GalleryPayload.serializer(), gallery))
            }
            AppRunner.settle()
            // The expected link encodes the same payload, so parsing the JSON and encoding it
            // again must give the same text. nextStartedActivity is null when nothing was started,
            // which fails the test.
            assertEquals("hermes://gallery/${gallery.encodedPayload}", shadowOf(app).nextStartedActivity.dataString)
        }
    }
}
