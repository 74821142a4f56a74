/*
 * Builds a HermesNewsfeed whose colours are given as pairs and runs PageDetailsCreator on it with
 * the Android colour parser. Each set colour must resolve to the first value of its pair, which
 * the test calls the day value. A pair whose first value is null must leave the colour unset.
 */
package com.oblera.publishing.hermes.page

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.ui.common.color.AndroidColorParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageDetailsCreatorTest {
    @Test
    fun `a feed's colours become day values, and a colour it doesn't give stays unset`() {
        val feed =
            HermesNewsfeed(
                elements = emptyList(),
                renderAsWeb = RenderAsWeb.False,
                backgroundColor = "#112233" to null,
                theme = "sport",
                toolbarBackgroundColor = null to null,
                toolbarBorderColor = "#000000" to "#ffffff",
                title = "Sport",
                restriction = null,
                pulseTracking = null,
                sponsoredAd = null,
            )

        // PageDetailsCreator is invoked as a function, with the feed and an empty list.
        val details = PageDetailsCreator(AndroidColorParser)(feed, emptyList())

        // Colours resolve against a context, so Robolectric's application context is passed to
        // get.
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(Color.parseColor("#112233"), details.backgroundColor.get(context))
        // With "#000000" to "#ffffff", the border resolves to black, the first value.
        assertEquals(Color.BLACK, details.toolbarBorderColor.get(context))
        // toolbarBackgroundColor is null to null, so it stays unset rather than taking some
        // colour.
        assertFalse(details.toolbarBackgroundColor.isSet())
        assertEquals("sport", details.theme)
    }
}
