package com.oblera.publishing.iris.parameter.model

/**
 * The query of an Iris collection page: which kind of collection ([type]) and which one ([id]),
 * how many items and in which order. It is the map of query parameters that the collections
 * endpoint takes, for example {tags=weather, size=20, sort=PUBLISHED, useFlexbox=false}.
 */
class CollectionPagesQuery private constructor(
    val type: CollectionType,
    val id: String,
    val limit: Int?,
    val sort: SortType?,
) : AbstractMap<String, String>() {

    var useFlexbox: Boolean = false

    enum class CollectionType(val parameter: String) {
        COLLECTION_URL("collection"),
        SECTION("sections"),
        TAGS("tags"),
        STORY("story"),
        AUTHORS("authors"),
        BLEND("blend"),
        QUERY("query"),
    }

    enum class SortType {
        PUBLISHED,
        UPDATED,
        RELEVANCE,
    }

    override val entries: Set<Map.Entry<String, String>>
        get() = buildMap {
            if (type != CollectionType.COLLECTION_URL) put(type.parameter, id)
            limit?.let { put("size", it.toString()) }
            sort?.let { put("sort", it.name) }
            put("useFlexbox", useFlexbox.toString())
        }.entries

    companion object {
        fun create(type: CollectionType, id: String, size: Int? = null, sort: SortType? = null) =
            CollectionPagesQuery(type, id, size, sort)
    }
}
