/*
 * Runs the newsfeed stack under Robolectric. HermesNewsfeedController sits over
 * HermesNewsfeedRepository and IrisCollectionsFetcher, which calls an IrisApi built with Retrofit
 * against a StubServer started with all its routes. The fetcher turns pages into feeds through
 * PageToDomainNewsfeedTransformer, and the shared preferences decide which section endpoint it
 * uses. Bookmarks and render-as-web resolve to nothing, and the newsfeed transformers are built
 * with no arguments. One test reads the front page. The other reads a section from the flexbox
 * endpoint and, after turning flexbox off in the preferences, again from the collections endpoint.
 */
package com.oblera.publishing.hermes.core.newsfeed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.featureresolver.RenderAsWebResolver
import com.oblera.publishing.hermes.auth.storage.SharedPreferencesUserStorage
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainNewsfeedTransformer
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.core.network.di.SerializableOrMoshiConverterFactory
import com.oblera.publishing.hermes.core.newsfeed.controller.HermesNewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers
import com.oblera.publishing.hermes.core.newsfeed.repository.HermesNewsfeedRepository
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher
import com.oblera.publishing.hermes.core.newsfeed.takeover.TakeoverAdProvider
import com.oblera.publishing.hermes.core.repository.mappers.IrisTeaserObjectToItemModel
import com.oblera.publishing.hermes.core.repository.model.News
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.persistance.preference.HermesSharedPreferences
import com.oblera.publishing.hermes.persistance.preference.SharedPreferencesLaunchEventStorage
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TextBox
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import com.oblera.stubs.StubServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The feed's controller, repository and fetcher read the stub Iris' front page and sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsfeedFeedTest {

    /**
     * Started as each test instance is built and closed after each test; JUnit builds a new
     * instance per test, so every test gets its own server.
     */
    private val server = StubServer.startAll()
    // The app's own Moshi and Json, as NetworkModule provides them.
    private val irisApi = Retrofit.Builder()
        .baseUrl(server.url + "/irisx/")
        .addConverterFactory(SerializableOrMoshiConverterFactory(NetworkModule.provideJson(), MoshiConverterFactory.create(NetworkModule.provideMoshi())))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(IrisApi::class.java)
    /**
     * The same preferences back HermesSharedPreferences and its user and launch event storage, and
     * the section test writes the flexbox flag here.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("feed", Context.MODE_PRIVATE)
    private val preferences = HermesSharedPreferences(prefs, SharedPreferencesUserStorage(prefs, Json), SharedPreferencesLaunchEventStorage(prefs))
    /**
     * Always returns null, so no page is marked for web rendering by it.
     */
    private val noWeb = object : RenderAsWebResolver {
        override suspend fun resolve(requires: List<String>?, renderAsWebParams: Boolean?, canonicalUrl: String?): RenderAsWeb? = null
    }
    /**
     * Holds no bookmarks and ignores every write.
     */
    private val noBookmarks = object : BookmarkRepository {
        override fun bookmarks(): Flow<List<HermesBookmark>> = flowOf(emptyList())
        override suspend fun bookmarkDelete(articleId: String) = Unit
        override fun articleBookmarkedFlow(articleId: String): Flow<Boolean> = flowOf(false)
        override suspend fun insert(bookmark: HermesBookmark) = Unit
        override suspend fun delete(articleId: String) = Unit
    }
    /**
     * The controller reads collections through the repository, which fetches them from the Iris
     * API and maps pages with the transformer built here.
     */
    private val controller = HermesNewsfeedController(
        HermesNewsfeedRepository(
            IrisCollectionsFetcher(irisApi, preferences, PageToDomainNewsfeedTransformer(IrisTeaserObjectToItemModel, false, emptyMap(), noWeb, TakeoverAdProvider())),
        ),
        noBookmarks,
        NewsfeedTransformers(),
        FrontPageSectionResolver(),
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun `the front page holds every stored article's teaser, newest first, and the weather box after the first, as flexbox boxes`() = runBlocking {
        // The front page is asked for by FrontPageSectionResolver's id, as a collection URL
        // resource.
        val feed = controller.getNewsFeed(CollectionResource(FrontPageSectionResolver.FRONT_PAGE_ID, CollectionType.COLLECTION_URL))

        assertEquals("Front page", feed.title)
        // Teasers come as a1003, a1002, a1001, a1004, with the weather box second, right after the
        // first teaser.
        assertEquals(listOf("teaser-a1003", "weather", "teaser-a1002", "teaser-a1001", "teaser-a1004"), feed.elements.map { it.id })
        // Each teaser arrives as a flexbox Box whose tap action opens the article by id.
        val first = feed.elements.first().data as Box
        assertEquals("article:a1003", first.tapAction?.uri)
        assertTrue(first.children.filterIsInstance<TextBox>().single().text.value.isNotEmpty())
    }

    @Test
    fun `a section's feed holds that section's teasers, from both section endpoints`() = runBlocking {
        val news = CollectionResource("news", CollectionType.SECTION)

        val flexbox = controller.getNewsFeed(news)
        // commit writes the flag at once, so the reload below already sees flexbox turned off.
        prefs.edit().putBoolean(HermesSharedPreferences.USE_FLEXBOX_FOR_COLLECTIONS, false).commit()
        val collections = controller.getNewsFeed(news, forceReload = true)

        assertEquals("News", flexbox.title)
        assertEquals(listOf("teaser-a1002", "teaser-a1001"), flexbox.elements.map { it.id })
        // Both endpoints must give the same ids in the same order.
        assertEquals(flexbox.elements.map { it.id }, collections.elements.map { it.id })
        // Without flexbox the teasers come as teaser objects, which become the feed's news items.
        assertEquals(listOf("a1002", "a1001"), collections.elements.map { (it.data as News).id })
    }
}
