// Stand-in for the news API (Iris, the app's irisEndpoint ".../irisx/") and the video platform's API (Stream,
// svp.stream.oblera.media/api/v1/{provider}/). It serves the articles, sections, menu, videos and podcast episodes
// written for it in stubs/data/iris and stubs/data/stream, and builds the rest from them as the APIs do: front
// pages, section, tag, story, author and search pages (teasers of the stored articles, newest first, cut to the
// requested size), URL look-ups, popular topics, the menu (from the sections, and a grouped A-Z entry of them all),
// asset lists (filtered by category and type, sorted, paged with HAL next links), categories, playlists, seasons and related assets.
package com.oblera.stubs.content

import com.oblera.stubs.StubServer
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class ContentStub(dataDir: File) : StubServer.Handler {

    private val articles: List<JsonObject> =
        File(dataDir, "iris/articles").listFiles { f -> f.extension == "json" }.orEmpty().sortedBy { it.name }
            .map { Json.parseToJsonElement(it.readText()).jsonObject }
    private val sections: List<JsonObject> = read(File(dataDir, "iris/sections.json"))
    private val assets: List<JsonObject> = read(File(dataDir, "stream/assets.json"))
    private val categories: List<JsonObject> = read(File(dataDir, "stream/categories.json"))
    private val playlists: List<JsonObject> = read(File(dataDir, "stream/playlists.json"))

    override fun handle(request: StubServer.Request): StubServer.Response? {
        if (request.method != "GET") return null
        val iris = request.path.substringAfter("/irisx/", "")
        return when {
            request.path.startsWith("/irisx/") -> iris(iris.split('/').filter { it.isNotEmpty() }, request)
            request.host == STREAM_HOST && request.path.startsWith("/api/v1/") ->
                stream(request.path.removePrefix("/api/v1/").split('/').filter { it.isNotEmpty() }, request)
            else -> null
        }
    }

    // ---- Iris ----

    private fun iris(path: List<String>, request: StubServer.Request): StubServer.Response = when {
        path.take(3) == listOf("v1", "pages", "articles") && path.size == 4 ->
            articles.firstOrNull { it.id == path[3] }?.let { ok(it) } ?: notFound()
        path.take(3) == listOf("v1", "pages", "sections") && path.size > 3 -> section(path.drop(3).joinToString("/"), request)
        path == listOf("v1", "pages", "collections") -> collection(request)
        path.take(3) == listOf("v1", "pages", "collections") && path.size == 4 -> named(path[3], request)
        path == listOf("v1", "lookup") -> lookUp(request.param("url").orEmpty())
        path == listOf("v1", "menu") -> ok(JsonArray(sections.filter { it.str("parent") == null }.map(::menuItem) + index()))
        path == listOf("v1", "topics", "popular") -> popularTopics(request.param("limit")?.toIntOrNull() ?: 10)
        path.size == 4 && path.take(2) == listOf("v1", "videos") ->
            assets.firstOrNull { it.assetId.toString() == path[3] }?.let { ok(videoObject(it, path[2])) } ?: notFound()
        else -> notFound()
    }

    private fun section(id: String, request: StubServer.Request): StubServer.Response {
        val section = sections.firstOrNull { it.str("id") == id } ?: return notFound()
        val matching = articles.filter { article -> article.sectionIds().any { it == id } }
        return ok(collectionPage("section:$id", section.str("title").orEmpty(), sortAndCut(matching, request), request.param("useFlexbox") == "true", section.str("sponsor")))
    }

    /** The front page and other named collections: every stored article, newest first; as boxes when flexbox is asked for, with the weather box after the first. */
    private fun named(name: String, request: StubServer.Request): StubServer.Response =
        if (name == FRONT_PAGE) ok(collectionPage("collection:$name", "Front page", sortAndCut(articles, request), request.param("useFlexbox") == "true", weather = true)) else notFound()

    /** Tags, story, authors, blend, section or search: the articles that match every given parameter; as boxes when flexbox is asked for. */
    private fun collection(request: StubServer.Request): StubServer.Response {
        var matching = articles
        var title = "Collection"
        request.param("tags")?.let { tag -> matching = matching.filter { a -> a.tags().any { it.str("id") == tag } }; title = tag }
        request.param("story")?.let { story -> matching = matching.filter { it.clientProperties()["story"]?.jsonObject?.str("id") == story }; title = story }
        request.param("authors")?.let { author -> matching = matching.filter { a -> a.authors().any { it.str("id") == author } }; title = author }
        request.param("sections")?.let { id -> matching = matching.filter { id in it.sectionIds() } }
        request.param("blend")?.let { blend -> matching = matching.filter { a -> a.tags().any { it.str("id") in blend.split(',') } } }
        request.param("query")?.let { query ->
            val words = query.lowercase().split(' ').filter { it.isNotBlank() }
            matching = matching.filter { a -> words.isNotEmpty() && words.all { it in a.searchText() } }
            title = query
        }
        return ok(collectionPage("collection:$title", title, sortAndCut(matching, request), request.param("useFlexbox") == "true"))
    }

    private fun sortAndCut(list: List<JsonObject>, request: StubServer.Request): List<JsonObject> {
        val sorted = when (request.param("sort")) {
            "UPDATED" -> list.sortedByDescending { it.changes("updated") }
            "RELEVANCE" -> request.param("query").orEmpty().lowercase().let { q -> list.sortedByDescending { a -> a.title().lowercase().contains(q) } }
            else -> list.sortedByDescending { it.changes("published") }
        }
        return sorted.take(request.param("size")?.toIntOrNull() ?: DEFAULT_SIZE)
    }

    /**
     * A page of teasers; a sponsored page also holds its sponsor stripe, an ad item with the [sponsor]'s inventory code, targeted with the page's section;
     * as boxes, a page with [weather] holds the weather box (where the app shows its weather card) after the first teaser.
     */
    private fun collectionPage(id: String, title: String, list: List<JsonObject>, boxes: Boolean = false, sponsor: String? = null, weather: Boolean = false) = buildJsonObject {
        val ids = list.map { "teaser-${it.id}" }.toMutableList()
        if (boxes && weather) ids.add(minOf(1, ids.size), WEATHER)
        put("id", id)
        putJsonArray("compositions") {
            add(buildJsonObject { putJsonArray("areas") { add(buildJsonObject { put("name", "main"); put("items", JsonArray(ids.map(::JsonPrimitive))) }) } })
        }
        put("items", JsonObject(list.associate { "teaser-${it.id}" to if (boxes) box(it) else teaser(it) } + listOfNotNull(
            sponsor?.let { "sponsorstripe" to sponsorStripe(it) },
            (WEATHER to weatherBox()).takeIf { WEATHER in ids },
        )))
        putJsonObject("clientProperties") {
            put("pageTitle", title)
            if (sponsor != null) putJsonObject("appnexusAdParams") { put("sections", id.substringAfter(':').replace('/', ':')); put("tags", ""); put("pageGen", "") }
            putJsonObject("statistics") { put("type", "collection"); put("id", id); put("title", title) }
        }
        putJsonObject("links") {
            val url = "$SITE${id.replace(':', '/')}"
            put("shareUrl", url); put("canonicalUrl", url); put("permalink", url)
        }
    }

    private fun sponsorStripe(invCode: String) = buildJsonObject {
        put("type", "ad"); put("subtype", "sponsorstripe")
        putJsonArray("variants") { add(buildJsonObject { put("alias", "sponsorstripe"); put("invCode", invCode); put("probableWidth", 320); put("probableHeight", 50); put("minDisplayWidth", 0) }) }
    }

    private fun teaser(article: JsonObject) = buildJsonObject {
        put("type", "teaser")
        put("subtype", "standard")
        putJsonObject("title") { put("value", article.title()) }
        article.items().values.firstOrNull { it.jsonObject.str("subtype") == "lead" }?.let { put("text", it.jsonObject["text"]!!) }
        put("timestamp", article.changes("published"))
        putJsonObject("target") { put("uri", "article:${article.id}") }
        article.items().values.firstOrNull { it.jsonObject.str("type") == "image" }?.let { put("image", it) }
        article.clientProperties()["changes"]?.let { put("changes", it) }
    }

    /** A flexbox teaser: a box that opens the article, holding its title as a text box, its first video as a video box and a follow button of its first tag. */
    private fun box(article: JsonObject) = buildJsonObject {
        put("type", "box")
        putJsonObject("tapAction") { put("uri", "article:${article.id}") }
        putJsonArray("children") {
            add(buildJsonObject { put("type", "text"); putJsonObject("text") { put("value", article.title()) } })
            article.items().values.firstOrNull { it.jsonObject.str("type") == "video" }?.let { add(it) }
            article.tags().firstOrNull()?.let { tag ->
                add(buildJsonObject {
                    put("type", "followButton")
                    putJsonObject("follow") { put("id", tag.str("id")); put("type", tag.str("type")); put("namespace", OWNER); put("title", tag.str("title")) }
                })
            }
        }
    }

    /** A box holding the weather box: the app reads a page's items as boxes only where their type is "box". */
    private fun weatherBox() = buildJsonObject {
        put("type", "box")
        putJsonArray("children") { add(buildJsonObject { put("type", "weather") }) }
    }

    private fun lookUp(url: String): StubServer.Response {
        val clean = url.substringBefore('?').trimEnd('/')
        articles.firstOrNull { a -> a.links().values.any { it.jsonPrimitive.content.trimEnd('/') == clean } }?.let {
            return ok(buildJsonObject { put("uri", "article:${it.id}"); put("expandedUri", it.links().str("canonicalUrl")) })
        }
        sections.firstOrNull { "$SITE${it.str("id")}" == clean }?.let {
            return ok(buildJsonObject { put("uri", "section:${it.str("id")}"); put("expandedUri", clean) })
        }
        return notFound()
    }

    private fun menuItem(section: JsonObject): JsonObject = buildJsonObject {
        put("id", section.str("id"))
        put("title", section.str("title"))
        put("navigationUrl", "section:${section.str("id")}")
        put("items", JsonArray(sections.filter { it.str("parent") == section.str("id") }.map(::menuItem)))
    }

    /** An untitled entry with the grouped A-Z entry: every section, in the data's order, for the app to sort. */
    private fun index(): JsonObject = buildJsonObject {
        put("id", "index")
        put("items", buildJsonArray {
            add(buildJsonObject {
                put("id", "a-z")
                put("title", "A–Ö")
                put("grouped", true)
                put("items", JsonArray(sections.map { buildJsonObject { put("id", it.str("id")); put("title", it.str("title")); put("navigationUrl", "section:${it.str("id")}") } }))
            })
        })
    }

    /** Topics by how many articles carry them; recent ones from the newest articles. */
    private fun popularTopics(limit: Int): StubServer.Response {
        val byCount = articles.flatMap { it.tags() }.groupBy { it.str("id") }.values.sortedByDescending { it.size }.map { it.first() }
        val recent = articles.sortedByDescending { it.changes("published") }.flatMap { it.tags() }.distinctBy { it.str("id") }
        return ok(buildJsonObject { put("topics", JsonArray(byCount.take(limit))); put("recentTopics", JsonArray(recent.take(limit))) })
    }

    /** An Iris video component for a Stream asset. */
    private fun videoObject(asset: JsonObject, provider: String) = buildJsonObject {
        put("type", "video")
        putJsonObject("videoAsset") {
            put("id", asset.assetId)
            put("title", asset.str("title"))
            put("duration", asset["duration"] ?: JsonPrimitive(0))
            put("streamType", asset.str("streamType"))
            put("assetType", asset.str("assetType"))
            put("streamUrls", asset["streamUrls"]!!)
            asset["additional"]?.jsonObject?.get("metadata")?.let { put("metadata", it) }
        }
        putJsonObject("imageAsset") {
            val image = asset["images"]!!.jsonObject.str("main")
            put("id", "asset-${asset.assetId}")
            put("main", image)
            putJsonObject("size") { put("width", 1280); put("height", 720) }
            putJsonArray("urls") { add(buildJsonObject { put("url", image); put("width", 1280); put("height", 720) }) }
        }
        putJsonObject("changes") {
            val created = java.time.Instant.ofEpochSecond(asset.created).toString()
            put("created", created); put("updated", created); put("firstPublished", created); put("published", created)
        }
        putJsonObject("title") { put("value", asset.str("title")) }
        putJsonObject("provider") { put("id", provider) }
    }

    // ---- Stream ----

    private fun stream(path: List<String>, request: StubServer.Request): StubServer.Response {
        val provider = path.firstOrNull() ?: return notFound()
        val rest = path.drop(1)
        val own = assets.filter { it.str("provider") == provider }
        return when {
            rest == listOf("assets") -> assetList(own, request, "$provider/assets")
            rest.size == 2 && rest[0] == "assets" -> own.byId(rest[1])?.let { ok(it) } ?: notFound()
            rest.size == 3 && rest[0] == "assets" && rest[2] == "related" -> own.byId(rest[1])?.let { asset ->
                ok(JsonArray(own.filter { it.categoryId == asset.categoryId && it.assetId != asset.assetId }))
            } ?: notFound()
            rest == listOf("token") -> request.param("acl")?.let { StubServer.Response(200, token(it), "text/plain") } ?: notFound()
            rest == listOf("categories") -> ok(buildJsonObject { put("categories", JsonArray(categories.filter { it.str("provider") == provider }.map { JsonObject(it - "provider") })) })
            rest.size == 2 && rest[0] == "categories" -> category(provider, rest[1], emptyList())
            rest.size == 3 && rest[0] == "categories" && rest[2] == "assets" -> {
                val inCategory = own.filter { it.categoryId.toString() == rest[1] }.sortedByDescending { it["created"]!!.jsonPrimitive.long }
                category(provider, rest[1], inCategory.take(request.param("limit")?.toIntOrNull() ?: DEFAULT_SIZE))
            }
            rest.size == 5 && rest[0] == "categories" && rest[2] == "seasons" && rest[4] == "assets" -> season(own, rest[1], rest[3].toIntOrNull())
            rest.size == 2 && rest[0] == "playlists" -> playlist(provider, rest[1], own)
            // A brand without its own playlist-list id (an empty one) gets the list stored under "".
            rest.size <= 2 && rest[0] == "playlist-lists" -> playlists.firstOrNull { it.str("id") == rest.getOrElse(1) { "" } && it.str("provider") == provider }?.let { ok(it) } ?: notFound()
            else -> notFound()
        }
    }

    /** filter "categoryId::1,2|assetType::audio", sort "-created" or "created", limit and page (from 1). */
    private fun assetList(own: List<JsonObject>, request: StubServer.Request, self: String): StubServer.Response {
        val filter = request.param("filter").orEmpty().split('|').filter { "::" in it }
            .associate { it.substringBefore("::") to it.substringAfter("::").split(',') }
        var list = own
        filter["categoryId"]?.let { ids -> list = list.filter { it.categoryId.toString() in ids } }
        filter["assetId"]?.let { ids -> list = list.filter { it.assetId.toString() in ids } }
        filter["assetType"]?.firstOrNull()?.takeIf { it != "any" }?.let { type -> list = list.filter { it.str("assetType") == type } }
        request.param("query")?.lowercase()?.let { q -> list = list.filter { it.str("title").orEmpty().lowercase().contains(q) } }
        list = if (request.param("sort") == "created") list.sortedBy { it.created } else list.sortedByDescending { it.created }
        val limit = request.param("limit")?.toIntOrNull() ?: DEFAULT_SIZE
        val page = request.param("page")?.toIntOrNull() ?: 1
        val shown = list.drop((page - 1) * limit).take(limit)
        return ok(buildJsonObject {
            putJsonObject("_embedded") { put("assets", JsonArray(shown)) }
            putJsonObject("_links") {
                putJsonObject("self") { put("href", "$STREAM_API$self?limit=$limit&page=$page") }
                if (page * limit < list.size) putJsonObject("next") { put("href", "$STREAM_API$self?limit=$limit&page=${page + 1}") }
            }
        })
    }

    private fun category(provider: String, id: String, withAssets: List<JsonObject>): StubServer.Response {
        val category = categories.firstOrNull { it.str("id") == id && it.str("provider") == provider } ?: return notFound()
        return ok(JsonObject(category - "provider" + ("assets" to JsonArray(withAssets)) +
            ("_links" to buildJsonObject { putJsonObject("self") { put("href", "$STREAM_API$provider/categories/$id") } })))
    }

    private fun season(own: List<JsonObject>, categoryId: String, number: Int?): StubServer.Response {
        val episodes = own.filter { it.categoryId.toString() == categoryId && it["series"]?.jsonObject?.str("seasonNumber") == number?.toString() }
        if (episodes.isEmpty()) return notFound()
        return ok(buildJsonObject {
            put("title", "Season $number")
            put("seasonNumber", number)
            put("assets", JsonArray(episodes.sortedBy { it["series"]!!.jsonObject.str("episodeNumber")?.toIntOrNull() }))
        })
    }

    /** A playlist's stored asset ids, resolved to the assets in that order. */
    private fun playlist(provider: String, id: String, own: List<JsonObject>): StubServer.Response {
        val stored = playlists.firstOrNull { it.str("id") == id && it.str("provider") == provider && "assetIds" in it } ?: return notFound()
        return ok(buildJsonObject {
            put("header", stored["header"] ?: JsonPrimitive(null as String?))
            put("name", stored.str("name"))
            put("labels", stored["labels"] ?: JsonArray(emptyList()))
            put("resolved", JsonArray(stored["assetIds"]!!.jsonArray.mapNotNull { own.byId(it.jsonPrimitive.content) }))
        })
    }

    // ---- helpers ----

    private fun read(file: File): List<JsonObject> =
        if (file.isFile) Json.parseToJsonElement(file.readText()).jsonArray.map { it.jsonObject } else emptyList()

    /** The platform's stream token: its expiry, the path pattern it opens and their HMAC-SHA256 with the stub's key. */
    private fun token(acl: String): String {
        val data = "exp=${System.currentTimeMillis() / 1000 + TOKEN_SECONDS}~acl=$acl"
        val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(TOKEN_KEY.toByteArray(), "HmacSHA256")) }
        return data + "~hmac=" + mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun ok(json: JsonElement) = StubServer.Response(200, json.toString())
    private fun notFound() = StubServer.Response(404, """{"error":"not found"}""")

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    private val JsonObject.id: String get() = str("id")!!
    private fun JsonObject.items(): JsonObject = this["items"]?.jsonObject ?: JsonObject(emptyMap())
    private fun JsonObject.links(): JsonObject = this["links"]!!.jsonObject
    private fun JsonObject.clientProperties(): JsonObject = this["clientProperties"]?.jsonObject ?: JsonObject(emptyMap())
    private fun JsonObject.tags(): List<JsonObject> = clientProperties()["tags"]?.jsonArray?.map { it.jsonObject }.orEmpty()
    private fun JsonObject.authors(): List<JsonObject> = clientProperties()["authors"]?.jsonArray?.map { it.jsonObject }.orEmpty()
    private fun JsonObject.changes(key: String): String = clientProperties()["changes"]?.jsonObject?.str(key).orEmpty()
    private fun JsonObject.title(): String = clientProperties()["statistics"]?.jsonObject?.str("title").orEmpty()

    /** The article's section and the sections above it. */
    private fun JsonObject.sectionIds(): List<String> =
        generateSequence(clientProperties()["section"]?.jsonObject) { it["parent"] as? JsonObject }.mapNotNull { it.str("id") }.toList()

    private fun JsonObject.searchText(): String =
        (listOf(title()) + items().values.mapNotNull { (it.jsonObject["text"] as? JsonObject)?.str("value") }).joinToString(" ").lowercase()

    private val JsonObject.assetId: Long get() = this["id"]!!.jsonPrimitive.long
    private val JsonObject.categoryId: Long get() = this["category"]!!.jsonObject["id"]!!.jsonPrimitive.long
    private val JsonObject.created: Long get() = this["created"]!!.jsonPrimitive.long
    private fun List<JsonObject>.byId(id: String) = firstOrNull { it.assetId.toString() == id }

    companion object {
        const val STREAM_HOST = "svp.stream.oblera.media"
        const val TOKEN_KEY = "stub-stream-token-key"
        const val TOKEN_SECONDS = 3600
        private const val STREAM_API = "https://$STREAM_HOST/api/v1/"
        private const val SITE = "https://news.example/"
        private const val FRONT_PAGE = "frontpage"
        private const val WEATHER = "weather"
        /** The namespace of the newspaper's own tags at the follow API: its owner. */
        private const val OWNER = "sa"
        private const val DEFAULT_SIZE = 20
    }
}
