/*
 * Drives HermesNewsfeedController over an in-memory repository that records each collection id it
 * is asked to load and answers with an empty feed titled by that id. The first test reads the
 * recorded ids to see which requests reach the repository and which are answered from memory. The
 * second appends marker suffixes through stub transformers, so the final title shows which
 * transformers ran and in what order. The search and collection queries throw if called, so only
 * newsfeed loading is exercised.
 */
package com.oblera.publishing.hermes.core.newsfeed.controller

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import io.reactivex.Single
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which feeds the controller keeps in memory and which transformers each kind of feed gets. */
class HermesNewsfeedControllerTest {

    /**
     * Grows only when the repository's Single is subscribed, not when newsfeed is merely called,
     * because the append sits inside fromCallable; a feed answered from memory therefore adds
     * nothing here.
     */
    private val fetched = mutableListOf<String>()
    private val repository = object : NewsfeedRepository {
        override fun newsfeed(resource: CollectionResource, limit: Int) =
            Single.fromCallable { fetched += resource.collectionId; feed(resource.collectionId) }
        // Throws on any call, so a test fails at once if the controller searches or asks for
        // collections.
        override fun newsfeedSearch(query: CharSequence) = error("not searched")
        override fun collections(collectionPagesQuery: CollectionPagesQuery) = error("not asked")
    }
    private val noBookmarks = object : BookmarkRepository {
        override fun bookmarks() = flowOf(emptyList<HermesBookmark>())
        override suspend fun bookmarkDelete(articleId: String) = Unit
        override fun articleBookmarkedFlow(articleId: String) = flowOf(false)
        override suspend fun insert(bookmark: HermesBookmark) = Unit
        override suspend fun delete(articleId: String) = Unit
    }
    /**
     * Carries the resolver's own front-page id, which the first test expects to be recorded as
     * "frontpage"; sport below is a section resource with an ordinary id.
     */
    private val frontPage = CollectionResource(FrontPageSectionResolver.FRONT_PAGE_ID, CollectionType.COLLECTION_URL)
    private val sport = CollectionResource("sport", CollectionType.SECTION)

    /**
     * Every field but the title is empty or null, so the title alone carries what the tests check:
     * the id that was fetched plus any suffixes added by transformers.
     */
    private fun feed(title: String) = HermesNewsfeed(
        elements = emptyList(), renderAsWeb = RenderAsWeb.False, backgroundColor = null to null, theme = null,
        toolbarBackgroundColor = null to null, toolbarBorderColor = null to null, title = title,
        restriction = null, pulseTracking = null, sponsoredAd = null,
    )

    /**
     * Builds a transformer that appends text to the title, so chained transformers leave a
     * readable trace: " +ads" then " +weather" turn "frontpage" into "frontpage +ads +weather".
     */
    private fun suffix(text: String) = object : NewsfeedTransformer {
        override fun apply(newsfeed: HermesNewsfeed) = Single.just(newsfeed.copy(title = newsfeed.title + text))
    }

    @Test
    fun `the front page is kept in memory until a forced reload, sections are fetched every time`() {
        // Each call below ends in blockingGet, which subscribes at once, so fetched records the
        // requests in call order.
        val controller = HermesNewsfeedController(repository, noBookmarks, NewsfeedTransformers(), FrontPageSectionResolver())

        controller.newsfeed(frontPage).blockingGet()
        // This second front-page request is answered from memory, so the two calls add a single
        // "frontpage".
        controller.newsfeed(frontPage).blockingGet()
        controller.newsfeed(sport).blockingGet()
        // Both sport requests reach the repository, giving two "sport" entries.
        controller.newsfeed(sport).blockingGet()
        // forceReload skips the kept front page and fetches again, adding the trailing
        // "frontpage".
        controller.newsfeed(frontPage, forceReload = true).blockingGet()

        assertEquals(listOf("frontpage", "sport", "sport", "frontpage"), fetched)
    }

    @Test
    fun `the front page gets the newsfeed transformers in order, a section the section ones`() {
        // The front page gets the newsfeed list and a section gets the section list, each applied
        // in the order given.
        val transformers = NewsfeedTransformers(newsfeed = listOf(suffix(" +ads"), suffix(" +weather")), section = listOf(suffix(" +section")))
        val controller = HermesNewsfeedController(repository, noBookmarks, transformers, FrontPageSectionResolver())

        // Trace: the fetched title "frontpage" gains " +ads", then " +weather"; the section
        // transformer is not applied to the front page.
        assertEquals("frontpage +ads +weather", controller.newsfeed(frontPage).blockingGet().title)
        // A section gets only " +section" and none of the newsfeed list.
        assertEquals("sport +section", controller.newsfeed(sport).blockingGet().title)
    }
}
