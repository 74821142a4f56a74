/*
 * Runs CommentsTransformer.apply on an article built from a few components and checks which
 * components stay and whether showComments is set. The article helper wraps the components in
 * order as elements e0, e1 and so on. It leaves every other field empty or null, so only
 * showComments and the components change between cases.
 */
package com.oblera.publishing.hermes.feature.comments

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.component.CommentComponent
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.article.model.Text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CommentsTransformerTest {

    private val none = emptyList<String>()
    private val text = TextComponent(Text("t"), null, null, null, null, none, none)
    private val button = CommentButtonComponent(none, none)
    private val comments = CommentComponent("sa", null, null, none, none)

    /**
     * Elements keep the order of the components given, so the element data can be compared as
     * lists.
     */
    private fun article(showComments: Boolean, vararg components: Component) = HermesArticle(
        story = null, changes = null, wordCount = 0, appnexusAdParams = null, accessRestrictionsForTracking = none,
        showComments = showComments, id = "a1", section = null, tags = emptyList(), links = null,
        promotionalImageAsset = null, trackingTitle = null, articleSource = null, customKeywords = emptyMap(),
        hasLiveBlog = false, paywall = Paywall.Hidden(PaywallType.Closed),
        elements = components.toList().mapIndexed { i, c -> Element.create("e$i", c) },
        renderAsWeb = RenderAsWeb.False, backgroundColor = "" to "", theme = null,
        toolbarBackgroundColor = "" to "", toolbarBorderColor = "" to "", title = null, restriction = null,
        pulseTracking = null, sponsoredAd = null,
    )

    @Test
    fun `an article that holds the comments component or says so shows them, any other loses its comment button`() = runBlocking {
        // Holding the comments component shows the comments even when showComments starts false:
        // all three components stay and showComments turns true.
        val withComments = CommentsTransformer().apply(article(false, text, button, comments))
        assertEquals(listOf(text, button, comments), withComments.elements.map { it.data })
        assertTrue(withComments.showComments)
        // With showComments true but no comments component, the comment button stays; with
        // neither, only the button is dropped.
        assertEquals(listOf(text, button), CommentsTransformer().apply(article(true, text, button)).elements.map { it.data })
        assertEquals(listOf(text), CommentsTransformer().apply(article(false, text, button)).elements.map { it.data })
    }
}
