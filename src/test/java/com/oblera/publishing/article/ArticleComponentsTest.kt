/*
 * Converts stub articles with a BaseArticleConverter whose converters are keyed by component
 * class, then checks the states it returns. One test renders every state through
 * ArticleComponentItemResolver and compares the visible text with the article. The other tests
 * cover which blank and malformed components are dropped and how the byline variant is chosen. The
 * last one covers renderer lookup through a state's supertype and copies of the default theme per
 * key. Every test that converts depends on the fields built once per instance: the logged-out
 * authenticator, the widest-image strategy and the converter map.
 */
package com.oblera.publishing.article

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.adapter.MalformedItem
import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.blockquote.BlockquoteComponentState
import com.oblera.publishing.article.component.line.LineComponentState
import com.oblera.publishing.article.component.byline.BylineComponentState
import com.oblera.publishing.article.component.byline.BylineConverter
import com.oblera.publishing.article.component.byline.BylineRenderer
import com.oblera.publishing.article.component.byline.BylineVariant
import com.oblera.publishing.article.component.byline.BylineConfiguration
import com.oblera.publishing.article.component.fact.FactComponentState
import com.oblera.publishing.article.component.fact.FactConverter
import com.oblera.publishing.article.component.fact.FactRenderer
import com.oblera.publishing.article.component.gallery.GalleryComponentState
import com.oblera.publishing.article.component.gallery.GalleryConverter
import com.oblera.publishing.article.component.gallery.GalleryRenderer
import com.oblera.publishing.article.component.image.ImageComponentState
import com.oblera.publishing.article.component.image.ImageConfiguration
import com.oblera.publishing.article.component.image.ImageConverter
import com.oblera.publishing.article.component.image.ImageRenderer
import com.oblera.publishing.article.component.list.ListComponentState
import com.oblera.publishing.article.component.list.ListConfiguration
import com.oblera.publishing.article.component.list.ListConverter
import com.oblera.publishing.article.component.list.ListRenderer
import com.oblera.publishing.article.component.text.TextComponentState
import com.oblera.publishing.article.component.text.TextConverter
import com.oblera.publishing.article.component.text.TextRenderer
import com.oblera.publishing.article.component.url.UrlConverter
import com.oblera.publishing.article.converter.BaseArticleConverter
import com.oblera.publishing.article.converter.Converters
import com.oblera.publishing.article.converter.KnownUnsupportedComponentsProvider
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.StandardArticleThemeRegister
import com.oblera.publishing.article.theme.attributes.IconAttributes
import com.oblera.publishing.article.typography.DefaultTextStyles
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.ImageUrl
import com.oblera.publishing.hermes.core.article.component.BylineComponent
import com.oblera.publishing.hermes.core.article.component.FactComponent
import com.oblera.publishing.hermes.core.article.component.GalleryComponent
import com.oblera.publishing.hermes.core.article.component.ImageComponent
import com.oblera.publishing.hermes.core.article.component.ListComponent
import com.oblera.publishing.hermes.core.article.component.MalformedComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Text
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.markup.MarkupProcessor
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * The components of an Iris article: the stub's article read through the app's Iris types and article
 * transformer, converted by the article converter chain and drawn by the component renderers in an
 * article theme with the app's text styles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleComponentsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A fixed logged-out authenticator. Its flow emits that single status and then completes.
     */
    private val loggedOut = object : Authenticator {
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
        override fun clearSession() = Unit
    }
    /**
     * One markup processor with the builder's defaults, shared by all the text-bearing converters.
     */
    private val markupProcessor = MarkupProcessor.Builder().build()
    private val widest = object : ImageSelectionStrategy {
        // Picks the URL with the largest width, counting a missing width as 0. On a tie, maxBy
        // keeps the first. An empty list throws. For widths 640, 1280 and null, the 1280 one is
        // chosen.
        override fun apply(urls: List<ImageUrl>) = urls.maxBy { it.width ?: 0 }
    }
    /**
     * Each Iris component class maps to the converter that turns it into a component state.
     */
    private val converter = BaseArticleConverter(
        authenticator = loggedOut,
        converters = Converters(
            mapOf(
                TextComponent::class to TextConverter(markupProcessor, false),
                BylineComponent::class to BylineConverter(widest),
                ImageComponent::class to ImageConverter(widest),
                FactComponent::class to FactConverter(markupProcessor, BasicInfoProvider(context), false),
                ListComponent::class to ListConverter(markupProcessor, false),
                UrlComponent::class to UrlConverter(markupProcessor = markupProcessor, isNightMode = false),
                GalleryComponent::class to GalleryConverter(widest),
            )
        ),
        knownUnsupportedComponentsProvider = object : KnownUnsupportedComponentsProvider {
            // Malformed components of this subtype are dropped during conversion, while those of
            // other subtypes are kept, as the third test shows.
            override fun provideSubTypes() = listOf("ignored")
        },
    )

    /**
     * Collects the text of visible, non-blank TextViews depth-first in child order. Only the
     * TextView's own visibility is checked, so one inside a hidden parent still counts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the stub's article gives its title, lead, byline, image, texts, quote, fact box, list and link in order`() {
        // runBlocking runs the conversion to completion on the test thread.
        val items = runBlocking { converter.apply(stubArticle("a1003", loggedOut)) }

        val texts = items.filterIsInstance<TextComponentState>()
        // The subtypes follow article order; the quote arrives here as a TextComponentState with
        // subtype "quote".
        assertEquals(listOf("title", "lead", "body", "heading", "quote", "body", "text"), texts.map { it.subtype })
        assertEquals("Home side wins the derby in extra time", texts.first().text.toString())
        // Only the first text state, the title, is expected to be marked topmost.
        assertTrue(texts.first().isTopmost)
        assertEquals("More from the sports desk", texts.last().text.toString())

        val byline = items.filterIsInstance<BylineComponentState>().single()
        assertTrue(byline.bylineVariant is BylineVariant.Small)
        assertEquals(listOf("Erik Lund", "Sara Holm"), byline.authors.map { it.name.toString() })
        assertEquals(listOf("Sports reporter", "Photographer"), byline.authors.map { it.title })
        // The email flag is set for the first author and not the second.
        assertEquals(listOf(true, false), byline.authors.map { it.hasEmail })

        val image = items.filterIsInstance<ImageComponentState>().single()
        assertEquals("https://images.news.example/a1003-1280.jpg", image.imageUrl)
        // The widest variant is chosen, and the ratio is width over height: 1280 / 720, about
        // 1.78.
        assertEquals(1280 / 720f, image.aspectRatio)

        val fact = items.filterIsInstance<FactComponentState>().single()
        assertEquals("The derby in numbers", fact.factTitle)
        // The fact box opens with one text element followed by three list elements.
        assertEquals(
            listOf(FactComponentState.Type.TEXT, FactComponentState.Type.LIST, FactComponentState.Type.LIST, FactComponentState.Type.LIST),
            fact.factElements.map { it.type },
        )

        val gallery = items.filterIsInstance<GalleryComponentState>().single()
        assertEquals(
            listOf("https://images.news.example/a1003-g1-1280.jpg", "https://images.news.example/a1003-g2-1280.jpg"),
            gallery.assets.map { it.url },
        )
        // The description is checked on the last asset, the second picture.
        assertEquals("Supporters on the north stand, picture 2", gallery.assets.last().description)

        val list = items.filterIsInstance<ListComponentState>().single()
        assertTrue(list.ordered)
        // The last list item's text is read through toString.
        assertEquals("Ek, 113 minutes", list.items.last().toString())

        // The order is fixed for the first four states: title and lead text, then the byline, then
        // the image.
        assertEquals(
            listOf(TextComponentState::class, TextComponentState::class, BylineComponentState::class, ImageComponentState::class),
            items.take(4).map { it::class },
        )
    }

    @Test
    fun `every component of the stub's article is drawn in the article theme with the app's text styles`() {
        val items = runBlocking { converter.apply(stubArticle("a1003", loggedOut)) }
        // Hands each URL to Glide for the renderers that draw images.
        val imageLoader = object : ImageLoader {
            override fun load(url: String?) = Glide.with(context).load(url)
        }
        // Renderers keyed by state class. A state whose class is missing can still match through
        // its direct supertype, as the last test shows.
        val renderers: Map<KClass<*>, ComponentRenderer<*>> = mapOf(
            TextComponentState::class to TextRenderer,
            BylineComponentState::class to BylineRenderer(imageLoader, BylineConfiguration(), { }),
            ImageComponentState::class to ImageRenderer(imageLoader, ImageConfiguration(), ComponentActionListener.Adapter()),
            FactComponentState::class to FactRenderer,
            ListComponentState::class to ListRenderer(ListConfiguration()),
            GalleryComponentState::class to GalleryRenderer(imageLoader, ComponentActionListener.Adapter(), ImageConfiguration()),
        )
        // The style keys are turned into their names, because Typography is keyed by name here.
        val styles = DefaultTextStyles(context).mapKeys { it.key.name }
        val resolver = ArticleComponentItemResolver(renderers, StandardArticleThemeRegister(ArticleTheme(typography = Typography(styles))))
        val parent = FrameLayout(context)

        val holders = items.map { item ->
            val viewType = checkNotNull(resolver.getItemViewType(item, 0)) { "no renderer for $item" }
            @Suppress("UNCHECKED_CAST")
            val holder = resolver.onCreateViewHolder(parent, viewType, items) as ItemViewHolder<Item>
            // Binds directly, without an adapter, in the same order as the items.
            holder.bind(item)
            holder
        }
        // Running the main looper's queue lets work that the renderers posted during binding
        // finish before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The texts keep item order, so the first entry comes from the first state, the title.
        val drawn = holders.flatMap { texts(it.itemView) }

        assertEquals("Home side wins the derby in extra time", drawn.first())
        // The gallery counter starts at the first of its two images.
        assertTrue(drawn.toString(), drawn.contains("1 / 2"))
        // The byline joins the two author names into a single sentence.
        assertTrue(drawn.toString(), drawn.contains("By Erik Lund and Sara Holm"))
        assertTrue(drawn.toString(), drawn.containsAll(listOf("The derby in numbers", "The two clubs have met 112 times since 1921.", "Draws: 25")))
        // "3." is the marker of the ordered list's third item.
        assertTrue(drawn.toString(), drawn.containsAll(listOf("3.", "Ek, 113 minutes", "We never stopped believing, not even at two-nil down.", "More from the sports desk")))
    }

    @Test
    fun `blank texts and malformed components of known unsupported kinds are dropped, other malformed ones kept`() {
        // A body text component with the given text and every other field empty or null.
        fun text(value: String) = TextComponent(Text(value), null, null, "body", null, emptyList(), emptyList())
        // Keeps the stub article's other fields and replaces only its elements.
        val article = stubArticle("a1001", loggedOut).copy(
            elements = listOf(
                Element.create("t1", text("Kept")),
                Element.create("t2", text("  ")),
                Element.createOfAny("m1", MalformedComponent("adapter", "ignored", RuntimeException())),
                Element.createOfAny("m2", MalformedComponent("adapter", "unknown", RuntimeException())),
            )
        )

        val items = runBlocking { converter.apply(article) }

        // The blank t2 and the malformed m1, whose subtype is listed as known unsupported, are
        // dropped. This leaves two states, and the second is not a text state, so it maps to null.
        assertEquals(listOf("t1", null), items.map { (it as? TextComponentState)?.id })
        // The kept malformed item carries its component's subtype.
        assertEquals("unknown", (items[1] as MalformedItem).subtype)
    }

    @Test
    fun `a byline with no authors is hidden, one author with an image is large, others small`() = runBlocking {
        val article = stubArticle("a1001", loggedOut)
        // Copies the first author of the article with an image asset holding one 200 by 200 URL.
        val withImage = article.copy(
            authors = listOf(article.authors.first().copy(imageAsset = com.oblera.publishing.hermes.core.article.ImageAsset("m", listOf(ImageUrl("https://images.news.example/anna.jpg", 200, 200)))))
        )
        // The same single-originator component is used for the Small and the Large case. The
        // variant therefore depends on whether the article's author has an image, not on the
        // component.
        val one = BylineComponent(listOf(BylineComponent.FormattedOriginator(Text("Anna Berg"), "anna-berg")), emptyList(), emptyList())
        val converter = BylineConverter(widest)

        // A byline with no originators gives the Hidden variant.
        assertTrue(converter.apply(article, BylineComponent(emptyList(), emptyList(), emptyList()), null).bylineVariant is BylineVariant.Hidden)
        // The same originator without an author image in the article gives Small.
        assertTrue(converter.apply(article, one, null).bylineVariant is BylineVariant.Small)
        val large = converter.apply(withImage, one, null)
        assertTrue(large.bylineVariant is BylineVariant.Large)
        // The author's image URL is chosen by the widest strategy from the single URL given.
        assertEquals("https://images.news.example/anna.jpg", large.authors.single().imageUrl)
    }

    @Test
    fun `a state takes its own class's renderer or its direct supertype's, and each theme key gets a changed copy of the default`() {
        val default = ArticleTheme(typography = Typography(DefaultTextStyles(context).mapKeys { it.key.name }))
        val register = StandardArticleThemeRegister(default)
        // The transform receives the default theme and returns a copy with red icons for the
        // "sport" key.
        register.register("sport") { it.copy(iconAttributes = IconAttributes(Color.RED)) }
        // Only TextComponentState is mapped, so any other state must match through its supertype
        // or not at all.
        val resolver = ArticleComponentItemResolver(mapOf(TextComponentState::class to TextRenderer), register)

        // BlockquoteComponentState has no entry of its own and resolves through its direct
        // supertype's TextRenderer. The view type is the blockquote layout id.
        assertEquals(R.layout.component_text_blockquote, resolver.getItemViewType(BlockquoteComponentState("Quote", null, null, "q"), 0))
        // A state with no mapped class or supertype gives null here, where GenericAdapter throws
        // instead.
        assertEquals(null, resolver.getItemViewType(LineComponentState(withMargin = true), 0))
        assertEquals(Color.RED, register["sport"].iconAttributes.iconColor)
        // Registering a key leaves the default theme unchanged, with no icon color.
        assertEquals(null, register.default().iconAttributes.iconColor)
        // An unregistered key returns the very same default instance, not a copy.
        assertTrue(register["unknown"] === default)
    }
}
