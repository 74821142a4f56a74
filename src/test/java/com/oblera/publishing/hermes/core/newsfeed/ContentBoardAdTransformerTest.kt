/*
 * Checks ContentBoardAdTransformer against a ContentBoardAdApi object that records each
 * publication and position it is asked for. Every configured position is requested in order, with
 * the publication from SaConfiguration. An ad that fails or comes back without a title adds
 * nothing, and the feed's own elements are kept. The ads that do arrive go in at their index in
 * the list as it grows.
 */
package com.oblera.publishing.hermes.core.newsfeed

import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.configuration.ContentBoardAd
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import com.oblera.publishing.hermes.core.network.ads.model.ContentBoardAdResponse
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.ContentBoardAdItemModel
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Where the content board's ads go in a feed, and what a failed or empty ad leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentBoardAdTransformerTest {

    /**
     * Every request the API object receives, as publication/position.
     */
    private val asked = mutableListOf<String>()
    private val api = object : ContentBoardAdApi {
        // Fails for broken, answers without a title for untitled, and otherwise returns an ad
        // titled "Ad " plus the position.
        override fun advertisement(publication: String, position: String): Single<ContentBoardAdResponse> {
            asked += "$publication/$position"
            return when (position) {
                "broken" -> Single.error(IOException("ad server down"))
                else -> Single.just(response(title = if (position == "untitled") null else "Ad $position"))
            }
        }
    }
    /**
     * Built on the Robolectric application context; the recorded requests show it supplies the
     * publication sa.
     */
    private val configuration = SaConfiguration(ApplicationProvider.getApplicationContext())

    private fun response(title: String?) = ContentBoardAdResponse(
        name = "board", publication = "sa", version = "1", creativeId = null, clientName = "Client", roseId = null,
        local = null, sponsoredBy = "Sponsor", title = title, subtitle = null, image = null, url = null,
        videoId = null, videoUrl = null, videoUrlText = null,
    )

    /**
     * Three plain elements whose data is their own id.
     */
    private val feed = HermesNewsfeed(
        elements = listOf("e1", "e2", "e3").map { Element.createOfAny(it, it) }, renderAsWeb = RenderAsWeb.False,
        backgroundColor = null to null, theme = null, toolbarBackgroundColor = null to null, toolbarBorderColor = null to null,
        title = null, restriction = null, pulseTracking = null, sponsoredAd = null,
    )

    /**
     * Shows each content board ad by its title and every other element by its id.
     */
    private fun HermesNewsfeed.shown() = elements.map { (it.data as? ContentBoardAdItemModel.Ad)?.title ?: it.id }

    @Test
    fun `ads go in one after another at their places, failed and untitled ones leave the feed as it is`() {
        val positions = listOf(ContentBoardAd(0, "top"), ContentBoardAd(1, "broken"), ContentBoardAd(2, "mid"), ContentBoardAd(9, "untitled"))

        val result = ContentBoardAdTransformer(configuration, api, positions).apply(feed).blockingGet()

        // top at index 0 gives top, e1, e2, e3; broken fails and adds nothing; mid at index 2
        // comes after e1; untitled adds nothing.
        assertEquals(listOf("Ad top", "e1", "Ad mid", "e2", "e3"), result.shown())
        // All four positions are asked for, the failing one included, in the order configured.
        assertEquals(listOf("sa/top", "sa/broken", "sa/mid", "sa/untitled"), asked)
    }

    @Test
    fun `without positions the feed passes and no ad is asked for`() {
        // An empty position list gives back an equal feed without any call to the API.
        assertEquals(feed, ContentBoardAdTransformer(configuration, api, emptyList()).apply(feed).blockingGet())
        assertEquals(emptyList<String>(), asked)
    }
}
