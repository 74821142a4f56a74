/*
 * Checks the article transformers that cut an article at a paywall, turn a sales poster into the
 * paywall, and replace related-articles widgets or add recirculation. Each test builds a
 * HermesArticle from plain components with article() and runs a transformer's suspend apply under
 * runBlocking. It then compares the elements' data as lists. Where the paywall is hidden or open,
 * the very same article instance must come back. Elements get the ids e0, e1 and so on by
 * position, which lets a test check that a replacement keeps the replaced element's id.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.component.BundleComponent
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.LineComponent
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.component.RecirculationComponent
import com.oblera.publishing.hermes.core.article.component.RelatedArticleComponent
import com.oblera.publishing.hermes.core.article.component.RelatedTitleComponent
import com.oblera.publishing.hermes.core.article.component.SalesposterComponent
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Links
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.article.model.RelatedArticle
import com.oblera.publishing.hermes.core.article.model.Section
import com.oblera.publishing.hermes.core.article.model.Text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules by which the article transformers place the paywall and the related articles.
 */
class ArticleTransformerRulesTest {

    /**
     * Empty requires and fallbackFor lists shared by every component built here.
     */
    private val none = emptyList<String>()

    /**
     * Fresh text components compare equal to each other, which the list comparisons below rely on;
     * the subtype "lead" marks the lead paragraph the abo paywall looks for.
     */
    private fun text(subtype: String? = null) = TextComponent(Text("t"), null, null, subtype, null, none, none)

    private fun teaser(title: String) =
        TeaserComponent(null, Text(title), null, null, null, null, null, null, null, null, none, none)

    /**
     * Defaults to a visible closed paywall, so the paywall transformers act unless a test passes a
     * hidden one.
     */
    private fun article(
        components: List<Component>,
        paywall: Paywall = Paywall.Visible(PaywallType.Closed),
        relatedArticles: List<RelatedArticle> = emptyList(),
    ) = HermesArticle(
        story = null, changes = null, wordCount = 0, appnexusAdParams = null, accessRestrictionsForTracking = none,
        id = "a1", section = null, tags = emptyList(), links = null, promotionalImageAsset = null,
        trackingTitle = null, articleSource = null, customKeywords = emptyMap(), hasLiveBlog = false,
        paywall = paywall, relatedArticles = relatedArticles,
        elements = components.mapIndexed { i, c -> Element.create("e$i", c) },
        renderAsWeb = RenderAsWeb.False, backgroundColor = "" to "", theme = null,
        toolbarBackgroundColor = "" to "", toolbarBorderColor = "" to "", title = null, restriction = null,
        pulseTracking = null, sponsoredAd = null,
    )

    /**
     * The data of each element in order, so results compare as plain lists.
     */
    private fun HermesArticle.data() = elements.map { it.data }

    @Test
    fun `the abo paywall follows the lead, at least five elements in, and only when visible`() = runBlocking {
        val transformer = ApplyAboPaywallTransformer()
        // The lead is at index 6, so the paywall goes right after it: the first seven elements are
        // kept, the PaywallComponent is the eighth, and the five after the lead are dropped.
        val withLead = article(List(6) { text() } + text("lead") + List(5) { text() })
        val cut = transformer.apply(withLead).data()
        assertEquals(withLead.data().take(7) + PaywallComponent(), cut)

        // Without a lead, eight elements are kept, or half of a short article raised to five and
        // capped at its size.
        assertEquals(9, transformer.apply(article(List(20) { text() })).elements.size)
        // Seven elements: half is three, raised to five, plus the paywall, gives 6.
        assertEquals(6, transformer.apply(article(List(7) { text() })).elements.size)
        // Three elements: five is capped at three, plus the paywall, gives 4.
        assertEquals(4, transformer.apply(article(List(3) { text() })).elements.size)

        val hidden = article(List(10) { text() }, Paywall.Hidden(PaywallType.Closed))
        // A hidden paywall returns the same instance, not a copy, so assertSame holds.
        assertSame(hidden, transformer.apply(hidden))
    }

    @Test
    fun `the first sales poster becomes the paywall in place`() = runBlocking {
        // Two sales posters, at indexes 1 and 3; only the first one is to be replaced.
        val components = listOf(text(), SalesposterComponent(none, none), text(), SalesposterComponent(none, none))
        // Both transformers must follow the same rule, so each runs on the same input.
        for (transformer in listOf(ApplyVgPaywallTransformer(), SalesposterArticleTransformer())) {
            val data = transformer.apply(article(components)).data()
            // The poster is swapped, not removed or added to, so the size stays four.
            assertEquals(4, data.size)
            assertEquals(PaywallComponent(), data[1])
            assertTrue(data[3] is SalesposterComponent)
            // An element that is no component ahead of it moves the paywall along.
            val behindOther = article(components).let { it.copy(elements = listOf(Element.createOfAny("x", "box")) + it.elements) }
            // The string element in front shifts the first poster from index 1 to 2, and the
            // paywall is found there.
            assertEquals(PaywallComponent(), transformer.apply(behindOther).data()[2])

            val open = article(components, Paywall.Hidden(PaywallType.Open))
            // A hidden open paywall leaves the article untouched, as the same instance.
            assertSame(open, transformer.apply(open))
        }
    }

    @Test
    fun `a related-articles widget becomes its title and the teasers between lines, and recirculation follows only related articles`() = runBlocking {
        // A simple-list widget keyed related-articles, whose one bundle holds two teasers with a
        // text component between them.
        val widget = WidgetComponent(
            subtype = "simple-list", key = "related-articles", title = Text("More"), theme = null,
            items = listOf(BundleComponent(null, listOf(teaser("one"), text(), teaser("two")), none, none)),
            source = null, layout = null, requires = none, fallbackFor = none,
        )
        // One related article, so recirculation has something it could add.
        val related = RelatedArticle(
            Changes(null, null), "r1", Section(null, null, null),
            RelatedArticle.PromotionContent(Text("r"), null, null), Links(null, null, null),
        )
        val withWidget = article(listOf(text(), widget, text()), relatedArticles = listOf(related))

        // Without addTitle, the widget at e1 becomes its title "More", one RelatedArticleComponent
        // per teaser and a LineComponent between them; the text inside the bundle is dropped.
        val transformed = RelatedArticleTransformer(addTitle = false).apply(withWidget)
        assertEquals(
            listOf(
                text(), RelatedTitleComponent("More"), RelatedArticleComponent(teaser("one")), LineComponent(true),
                RelatedArticleComponent(teaser("two")), text(),
            ),
            transformed.data(),
        )
        // The first replacement element keeps the widget's id e1.
        assertEquals("e1", transformed.elements[1].id)
        // With addTitle, one more element than the six above gives 7.
        assertEquals(7, RelatedArticleTransformer(addTitle = true).apply(withWidget).elements.size)
        // A second widget is replaced where it stands, after the first one's teasers.
        val twoWidgets = RelatedArticleTransformer(addTitle = false).apply(article(listOf(text(), widget, text("lead"), widget)))
        // Expected: the first result without its last text, then the lead text, then the four
        // replacement items again (title, teaser, line, teaser) where the second widget stood.
        assertEquals(transformed.data().dropLast(1) + text("lead") + transformed.data().subList(1, 5), twoWidgets.data())

        // The widget has taken the related articles, so nothing is added after it.
        assertEquals(transformed.data(), RecirculationArticleTransformer().apply(transformed).data())
        // The untransformed article still holds its widget, and here a RecirculationComponent is
        // added at the end.
        assertTrue(RecirculationArticleTransformer().apply(withWidget).data().last() is RecirculationComponent)
    }
}
