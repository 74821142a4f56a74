/*
 * Runs a front page through the SA app's newsfeed transformers and checks the page that comes out.
 * The transformers come from SaAppModule, built with an ad service that always fails, the SA
 * configuration and a logged-out authenticator. The page has three elements: a widget placeholder,
 * a plain teaser, and a box that holds a weather box. The result must drop the placeholder, keep
 * the teaser as it is and keep the id "local" on the weather element, whose data becomes a
 * WeatherModel.
 */
package com.oblera.publishing.hermes.sa.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.network.ads.ContentBoardAdApi
import com.oblera.publishing.hermes.core.network.ads.model.ContentBoardAdResponse
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.hermes.core.repository.model.WidgetPlaceholderItemModel
import com.oblera.publishing.hermes.di.auth.LoggedOutAuthenticator
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.WeatherBox
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SA feeds drop the widget placeholders and show the weather card where the page holds a weather box. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SaNewsfeedTransformersTest {

    @Test
    fun `a front page's weather box becomes the weather card and its placeholders leave`() {
        // The ad API answers every call with an IOException. If a transformer passed that error
        // on, blockingGet would throw, so the test also requires the feed to come through without
        // any ad.
        val transformers = SaAppModule.provideNewsfeedTransformers(
            // the content board's ad service has no ad to give
            object : ContentBoardAdApi {
                override fun advertisement(publication: String, position: String) = Single.error<ContentBoardAdResponse>(IOException())
            },
            SaConfiguration(ApplicationProvider.getApplicationContext<Context>()),
            LoggedOutAuthenticator(),
        )
        // The element is created with the placeholder's own id. The expected ids leave that id
        // out, so a transformer must remove the element.
        val placeholder = WidgetPlaceholderItemModel(WidgetPlaceholderItemModel.WidgetPlaceholderType.BYAS, emptyList(), emptyList())
        val page = HermesNewsfeed(
            elements = listOf(
                Element.create(placeholder.id, placeholder),
                Element.create("teaser", StandardBox()),
                Element.create("local", StandardBox(children = listOf(WeatherBox()))),
            ),
            renderAsWeb = RenderAsWeb.False, backgroundColor = null to null, theme = null,
            toolbarBackgroundColor = null to null, toolbarBorderColor = null to null, title = "Front page",
            restriction = null, pulseTracking = null, sponsoredAd = null,
        )

        // The fold starts from the page and hands each transformer the output of the one before
        // it, so the list order is the order applied. blockingGet waits for each Single in turn.
        val feed = transformers.newsfeed.fold(page) { feed, transformer -> transformer.apply(feed).blockingGet() }

        // Only the placeholder's id is gone. The teaser comes first and "local" keeps its id.
        assertEquals(listOf("teaser", "local"), feed.elements.map { it.id })
        // After the placeholder is dropped, index 1 is "local". Its data started as a StandardBox
        // and must now be the weather model.
        assertTrue(feed.elements[1].data is WeatherModel)
    }
}
