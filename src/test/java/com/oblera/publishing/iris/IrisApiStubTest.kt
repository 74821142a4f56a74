/*
 * Exercises the Iris API end to end. A Retrofit client built on the app's Moshi set-up sends each
 * request through an interceptor that rewrites it to a local StubServer. Assertions then check the
 * decoded page, collection, menu, topic and video models. Each network test starts the full stub
 * and stores it in `server`, so that @After closes it; the error test closes it and swaps in a
 * server with a single fixed answer. The last two tests call Moshi adapters directly with no
 * network, to check how unknown item kinds and the components' adapters behave.
 */
package com.oblera.publishing.iris

import com.oblera.publishing.iris.deserialization.IrisObjectAdapter
import com.oblera.publishing.iris.deserialization.configureIrisDeserialization
import com.oblera.publishing.iris.deserialization.mapping.IrisTypeToIrisObjectMapping
import com.oblera.publishing.iris.model.article.components.CommentButtonObjectJsonAdapter
import com.oblera.publishing.iris.model.article.components.GalleryObjectJsonAdapter
import com.oblera.publishing.iris.model.article.components.GradeObject
import com.oblera.publishing.iris.model.article.components.GradeObjectJsonAdapter
import com.oblera.publishing.iris.model.article.components.ImageObject
import com.oblera.publishing.iris.model.article.components.ListObject
import com.oblera.publishing.iris.model.article.components.ListObjectJsonAdapter
import com.oblera.publishing.iris.model.article.components.TeaserObject
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import com.oblera.stubs.StubServer
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Iris API read through the app's Moshi set-up, against the stub content server. Requests go to the
 * server as the app's variant interceptors send them: to hermes.stub.url, with the original host in X-Stub-Host.
 */
class IrisApiStubTest {

    /**
     * Nullable because each test sets its own server. stop closes only the one held here, so a
     * test that replaces it must close the previous one first.
     */
    private var server: StubServer? = null

    /**
     * Only these four type names map to classes. Page items of any other type, such as "poll", are
     * left out of page.items, as the unknown-kinds test checks.
     */
    private val mapping = IrisTypeToIrisObjectMapping(
        mapOf(
            TextObject.TYPE to TextObject::class.java,
            ImageObject.TYPE to ImageObject::class.java,
            TeaserObject.TYPE to TeaserObject::class.java,
            VideoObject.TYPE to VideoObject::class.java,
        )
    )

    /**
     * Moshi consults adapters in the order they were added, so the reflective
     * KotlinJsonAdapterFactory comes last and serves only classes that the Iris set-up doesn't
     * handle.
     */
    private val moshi = Moshi.Builder()
        .configureIrisDeserialization(mapping, listOf(IrisObjectAdapter(mapping)))
        .add(KotlinJsonAdapterFactory())
        .build()

    private fun irisApi(stub: StubServer): IrisApi {
        val stubUrl = stub.url.toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val original = chain.request()
            val url = original.url.newBuilder().scheme(stubUrl.scheme).host(stubUrl.host).port(stubUrl.port).build()
            chain.proceed(original.newBuilder().url(url).header("X-Stub-Host", original.url.host).build())
        }.build()
        // The RxJava2 adapter is needed because some IrisApi methods return Singles read with
        // blockingGet, while others are suspend functions called inside runBlocking.
        return Retrofit.Builder()
            .baseUrl(IRIS_ENDPOINT)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(IrisApi::class.java)
    }

    @After
    fun stop() {
        server?.close()
    }

    @Test
    fun `an article page reads into the app's models`() = runBlocking {
        // The server is stored before any call, so @After closes it even when an assertion fails.
        val api = irisApi(StubServer.startAll().also { server = it })

        val page = api.page("${IRIS_ENDPOINT}v1/pages/articles/a1002")

        assertEquals("a1002", page.id)
        // The single area lists item keys in display order, and page.items is looked up by those
        // keys.
        assertEquals(listOf("title", "lead", "image", "body1", "body2"), page.compositions.single().areas.single().items)
        val body = page.items["body1"] as TextObject
        assertEquals("body", body.subtype)
        assertEquals(listOf("style:em", "style:underline"), body.text.markup.map { it.type })
        // Index 1 is the underline markup, the one that carries a color.
        assertEquals("#d0021b", body.text.markup[1].color)
        val image = page.items["image"] as ImageObject
        assertEquals(listOf(640, 1280), image.imageAsset.urls.map { it.width })
        assertEquals(listOf("weather", "harbour"), page.clientProperties!!.tags.map { it.id })
        assertEquals("https://news.example/article/a1002", page.links.canonicalUrl)
    }

    @Test
    fun `the front page lists the newest articles as teasers, cut to the size asked`() {
        val api = irisApi(StubServer.startAll().also { server = it })

        // The size of 2 cuts the newest-first list to its first two teasers, a1003 then a1002.
        val page = api.collectionsByName("frontpage", CollectionPagesQuery.create(CollectionType.COLLECTION_URL, "frontpage", 2))
            .blockingGet()

        val teasers = page.compositions.single().areas.single().items.map { page.items[it] as TeaserObject }
        assertEquals(listOf("article:a1003", "article:a1002"), teasers.map { it.target?.uri })
        assertEquals("Home side wins the derby in extra time", teasers.first().title?.value)
        assertEquals("img-a1003", teasers.first().image?.imageAsset?.id)
    }

    @Test
    fun `search, tag and section pages hold the matching articles only`() {
        val api = irisApi(StubServer.startAll().also { server = it })
        // The ids are compared as ordered lists, so the order of the items map's values is part of
        // what is checked.
        fun ids(query: CollectionPagesQuery) = api.collections(query).blockingGet().items.values.map { (it as TeaserObject).target?.uri }

        assertEquals(listOf("article:a1002"), ids(CollectionPagesQuery.create(CollectionType.QUERY, "storm coast", 100, CollectionPagesQuery.SortType.PUBLISHED)))
        assertEquals(listOf("article:a1002", "article:a1004"), ids(CollectionPagesQuery.create(CollectionType.TAGS, "weather")))
        assertEquals(listOf("article:a1002", "article:a1001"), api.section("news", false).blockingGet().items.values.map { (it as TeaserObject).target?.uri })
    }

    @Test
    fun `look-up, menu, popular topics and videos come from the stored items`() = runBlocking {
        val api = irisApi(StubServer.startAll().also { server = it })

        // The tracking query on the URL does not stop the look-up from finding the article.
        assertEquals("article:a1001", api.url("https://news.example/article/a1001?utm=x").uri)
        assertEquals(listOf("News", "Sport", "Culture", ""), api.menu().map { it.title })
        assertEquals(listOf("Local"), api.menu().first().items.map { it.title })
        // The count passed in caps the topics returned at two.
        assertEquals(listOf("harbour", "weather"), api.popularTopics(2).topics.map { it.id })
        val video = api.video("sa", "5002").blockingGet()
        assertEquals(5002L, video.videoAsset.id)
        assertEquals("https://video.news.example/5002/index.m3u8", video.videoAsset.streamUrls.hls)
    }

    @Test
    fun `error paths reach the callers as the clients give them`() {
        val api = irisApi(StubServer.startAll().also { server = it })
        // Suspend calls can't run in assertThrows' plain lambda, so each is wrapped in
        // runBlocking. A 404 from the stub surfaces as Retrofit's HttpException.
        val notFound = assertThrows(HttpException::class.java) {
            runBlocking { api.page("${IRIS_ENDPOINT}v1/pages/articles/none") }
        }
        assertEquals(404, notFound.code())
        assertThrows(HttpException::class.java) { runBlocking { api.url("https://elsewhere.example/") } }

        // The full stub is closed before it is replaced, since stop only closes the server
        // currently held in the field.
        server!!.close()
        // The replacement answers every request with 200 and a body whose members have no comma
        // between them, so Moshi's strict reader fails with JsonEncodingException.
        server = StubServer().register { StubServer.Response(200, "{\"id\": \"a1\" \"items\": {}}") }.start()
        assertThrows(JsonEncodingException::class.java) { runBlocking { api(server!!).page("${IRIS_ENDPOINT}v1/pages/articles/a1") } }
    }

    @Test
    fun `page items of unknown kinds are left out and a broken component fails with its class named`() {
        // Item "b" has a type outside the mapping and item "c" is a string rather than an object;
        // both are dropped, so only "a" remains.
        val pageJson = """{"links": {"shareUrl": "s", "canonicalUrl": "c", "permalink": "p"},
            "items": {"a": {"type": "text", "text": {"value": "kept"}}, "b": {"type": "poll"}, "c": "plain"}}"""
        val page = moshi.adapter(com.oblera.publishing.iris.model.page.Page::class.java).fromJson(pageJson)!!
        assertEquals(setOf("a"), page.items.keys)

        val irisObject = moshi.adapter(com.oblera.publishing.iris.model.article.components.base.IrisObject::class.java)
        // A text item without its "text" body can't be built, and the IllegalStateException's
        // message must name TextObject.
        val broken = assertThrows(IllegalStateException::class.java) { irisObject.fromJson("""{"type": "text"}""") }
        assertTrue(broken.message!!.contains("TextObject"))
    }

    @Test
    fun `components whose constructor takes internalType read their fields and keep their type`() {
        // The adapter reads the nested text component through the same Moshi instance.
        // internalType is not read from the JSON, yet comes out as "gallery".
        val gallery = GalleryObjectJsonAdapter(moshi).fromJson(
            """{"components": [{"type": "text", "text": {"value": "One"}}], "subtype": "slideshow",
                "requires": ["comp:gallery"], "fallbackFor": ["image"]}"""
        )!!
        assertEquals(
            listOf("slideshow", "gallery", listOf("comp:gallery"), listOf("image")),
            listOf(gallery.subtype, gallery.internalType, gallery.requires, gallery.fallbackFor)
        )
        assertEquals("One", (gallery.components.single() as TextObject).text.value)

        // GradeObject's arguments are grade, internalType, requires and fallbackFor. A missing
        // "requires" becomes an empty list.
        assertEquals(GradeObject(4.5, "grade", emptyList(), listOf("text")), GradeObjectJsonAdapter(moshi).fromJson("""{"grade": 4.5, "fallbackFor": ["text"]}"""))
        val list = ListObjectJsonAdapter(moshi).fromJson("""{"subtype": "bullet", "items": [{"value": "a"}], "requires": ["comp:list"]}""")!!
        assertEquals(ListObject("bullet", list.items, "list", listOf("comp:list"), emptyList()), list)
        assertEquals("a", list.items.single().value)
        // Even with only fallbackFor given, the button gets the internalType "comment_button" and
        // an empty requires.
        val button = CommentButtonObjectJsonAdapter(moshi).fromJson("""{"fallbackFor": ["comments"]}""")!!
        assertEquals(listOf("comment_button", emptyList<String>(), listOf("comments")), listOf(button.internalType, button.requires, button.fallbackFor))
    }

    private fun api(stub: StubServer) = irisApi(stub)

    private companion object {
        // Every request made against this base is rewritten by the interceptor, so the host only
        // travels in X-Stub-Host.
        const val IRIS_ENDPOINT = "https://iris.test/irisx/"
    }
}
