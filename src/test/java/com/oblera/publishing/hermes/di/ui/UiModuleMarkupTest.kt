/*
 * Builds the markup processor the way UiModule provides it, with a navigation listener that only
 * records what it is asked to open. It then runs the processor over plain and spannable text and
 * checks the spans it leaves. One test taps a link span and checks the recorded navigation. The
 * other passes a brand's processor under an existing key and checks that it takes the default's
 * place.
 */
package com.oblera.publishing.hermes.di.ui

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.common.base.Optional
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.markup.model.Markup
import com.oblera.publishing.markup.processors.ForegroundColorProcessor
import com.oblera.publishing.markup.processors.TagProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The markup chain that UiModule assembles for article and teaser texts.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class UiModuleMarkupTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<NavigationData>()
    /**
     * Records each navigation request and opens nothing, so a tap can be checked by its content.
     */
    private val navigation = NavigationClickListener { _, navigationData -> opened += navigationData }

    /**
     * With no pairs, takeIf turns the empty list into null and the Optional is absent, so the
     * default chain is used; any pairs are passed in as the brand's processors.
     */
    private fun processor(vararg custom: Pair<String, TagProcessor>) = UiModule.provideMarkupProcessorBuilder(
        context, SaConfiguration(context), navigation, Optional.fromNullable(custom.toList().takeIf { it.isNotEmpty() }),
    ).build()

    @Test
    fun `a link markup opens its uri through the app's navigation when tapped`() {
        // The two numbers are start and length: the link starts at 9 and runs 9 characters,
        // covering "interview" up to 18.
        val text = processor().process(
            "Read the interview",
            listOf(Markup("link:internal", 9, 9, uri = "article:abc123"), Markup("style:strong", 0, 4)),
        ) as Spanned

        // single() also fails if the strong style made a clickable span, so the link alone is
        // clickable.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(9 to 18, text.getSpanStart(link) to text.getSpanEnd(link))
        // Clicking with any fresh view calls the listener with the markup's uri wrapped in
        // NavigationData.
        link.onClick(View(context))
        assertEquals(listOf(NavigationData("article:abc123")), opened)
    }

    @Test
    fun `a brand's own processor replaces the default one under the same key`() {
        // Offset 15 and length 4 cover "site", characters 15 up to 19 of the text.
        val text = processor("link:external" to ForegroundColorProcessor(0xFF00FF00.toInt())).process(
            SpannableStringBuilder("See the club's site"),
            listOf(Markup("link:external", 15, 4, uri = "https://example.org/")),
        ) as Spanned

        // No clickable span is left, so the default link processor for this key did not run.
        assertEquals(0, text.getSpans(0, text.length, ClickableSpan::class.java).size)
        // The brand's colour sits exactly over "site".
        assertEquals(0xFF00FF00.toInt(), text.getSpans(15, 19, ForegroundColorSpan::class.java).single().foregroundColor)
    }
}
