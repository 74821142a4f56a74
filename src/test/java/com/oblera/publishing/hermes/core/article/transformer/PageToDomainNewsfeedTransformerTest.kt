/*
 * Reads a JSON front page through a Moshi set up like the app's Iris deserialization and checks
 * what PageToDomainNewsfeedTransformer makes of it. The page has two compositions, and only the
 * one without a minWidth is laid out. Its supertop area comes before main, and only ids that
 * resolve to items are kept, in that order. The transformer must also pass the page's requires
 * list to the RenderAsWebResolver and turn its null answer into RenderAsWeb.False. It must also
 * carry the pulse tracking experiments over.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.component.LiveComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.component.UrlComponent
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisObjectToItemModelConverter
import com.oblera.publishing.hermes.core.newsfeed.takeover.TakeoverAdProvider
import com.oblera.publishing.iris.deserialization.IrisObjectAdapter
import com.oblera.publishing.iris.deserialization.configureIrisDeserialization
import com.oblera.publishing.iris.deserialization.mapping.IrisTypeToIrisObjectMapping
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.UrlObject
import com.oblera.publishing.iris.model.page.Page
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A front page read through the app's Moshi set-up and turned into the feed's elements. */
class PageToDomainNewsfeedTransformerTest {

    /**
     * Only text and url objects are registered, which is all the page's items use.
     */
    private val mapping = IrisTypeToIrisObjectMapping(mapOf(TextObject.TYPE to TextObject::class.java, UrlObject.TYPE to UrlObject::class.java))
    /**
     * Moshi tries adapters in the order they are added, so the Iris set-up comes before the
     * reflective KotlinJsonAdapterFactory, which handles the remaining Kotlin classes.
     */
    private val moshi = Moshi.Builder()
        .configureIrisDeserialization(mapping, listOf(IrisObjectAdapter(mapping)))
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The sponsorstripe item in supertop must be left out of the feed; gone is listed in main but
     * has no item; wide appears only in the composition with a minWidth of 900.
     */
    private val frontPage = """
        {"id": "front", "requires": ["comp:new-thing"],
         "links": {"shareUrl": "https://news.example/", "canonicalUrl": "https://news.example/", "permalink": "https://news.example/"},
         "compositions": [
           {"minWidth": 900, "areas": [{"name": "main", "items": ["wide"]}]},
           {"areas": [{"name": "main", "items": ["link", "live", "gone"]}, {"name": "supertop", "items": ["head", "sponsorstripe"]}]}],
         "items": {
           "head": {"type": "text", "subtype": "title", "text": {"value": "Today"}},
           "sponsorstripe": {"type": "text", "subtype": "body", "text": {"value": "Sponsored"}},
           "wide": {"type": "text", "subtype": "body", "text": {"value": "Wide only"}},
           "link": {"type": "url", "url": "https://news.example/live", "label": "Live", "layout": "compact", "data": {"type": "link"}},
           "live": {"type": "url", "url": "https://news.example/live/1", "data": {"id": "lb-1", "publication": "sa"}}},
         "clientProperties": {"pulseTracking": {"data": {"object": {"type": "Frontpage"}, "experiments": [{"id": "e1"}]}, "events": ["page-view"]}}}
    """.trimIndent()

    @Test
    fun `a front page becomes the feed's elements in reading order`() = runBlocking {
        val page = moshi.adapter(Page::class.java).fromJson(frontPage)!!
        // Records what the resolver is asked, to check that the page's requires list reached it.
        var askedRequires: List<String>? = null
        val resolver = object : RenderAsWebResolver {
            override suspend fun resolve(requires: List<String>?, renderAsWebParams: Boolean?, canonicalUrl: String?): RenderAsWeb? {
                askedRequires = requires
                // A null answer, which the feed must show as RenderAsWeb.False.
                return null
            }
        }
        // A converter that returns null for every object; the elements checked below are still
        // components, not item models.
        val noItemModels = object : IrisObjectToItemModelConverter {
            override fun convert(inputObject: com.oblera.publishing.iris.model.article.components.base.IrisObject, page: Page) = null
        }

        // transform is a suspend call, hence the runBlocking around the test.
        val feed = PageToDomainNewsfeedTransformer(noItemModels, false, emptyMap(), resolver, TakeoverAdProvider()).transform(page)

        // Supertop before main, without the sponsor stripe; ids missing from items are dropped.
        assertEquals(listOf("head", "link", "live"), feed.elements.map { it.id })
        assertTrue(feed.elements[0].data is TextComponent)
        // The url item's layout field is kept on the UrlComponent.
        assertEquals("compact", (feed.elements[1].data as UrlComponent).layout)
        // A url component whose data is a live blog's becomes the live blog.
        assertEquals("lb-1", (feed.elements[2].data as LiveComponent).id)
        assertEquals(listOf("comp:new-thing"), askedRequires)
        assertEquals(RenderAsWeb.False, feed.renderAsWeb)
        // The experiment ids from the pulse tracking data end up in pulseExperiments.
        assertTrue(feed.pulseTracking!!.pulseExperiments.contains("e1"))
    }
}
