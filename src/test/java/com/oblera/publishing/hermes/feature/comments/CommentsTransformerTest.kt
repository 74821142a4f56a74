package com.oblera.publishing.hermes.feature.comments

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.component.CommentButtonComponent
import com.oblera.publishing.hermes.core.article.component.CommentComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.article.model.Text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CommentsTransformerTest {

    private val none = emptyList<String>()
    private val text = TextComponent(Text("t"), null, null, null, null, none, none)
    private val button = CommentButtonComponent(none, none)
    private val comments = CommentComponent("sa", null, null, none, none)

    private fun article(showComments: Boolean) = HermesArticle(
        story = null, changes = null, wordCount = 0, appnexusAdParams = null, accessRestrictionsForTracking = none,
        showComments = showComments, id = "a1", section = null, tags = emptyList(), links = null,
        promotionalImageAsset = null, trackingTitle = null, articleSource = null, customKeywords = emptyMap(),
        hasLiveBlog = false, paywall = Paywall.Hidden(PaywallType.Closed),
        elements = listOf(text, button, comments).mapIndexed { i, c -> Element.create("e$i", c) },
        renderAsWeb = RenderAsWeb.False, backgroundColor = "" to "", theme = null,
        toolbarBackgroundColor = "" to "", toolbarBorderColor = "" to "", title = null, restriction = null,
        pulseTracking = null, sponsoredAd = null,
    )

    @Test
    fun `comment button and comments stay only in an article that shows its comments`() = runBlocking {
        assertEquals(listOf(text, button, comments), CommentsTransformer().apply(article(true)).elements.map { it.data })
        assertEquals(listOf(text), CommentsTransformer().apply(article(false)).elements.map { it.data })
    }
}
