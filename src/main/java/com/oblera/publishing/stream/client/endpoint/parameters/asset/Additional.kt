package com.oblera.publishing.stream.client.endpoint.parameters.asset

/**
 * The `additional` query parameter: which optional parts of an asset the API adds, sent as "a|b|c".
 */
class Additional(vararg values: Value) {

    private val values = linkedSetOf(*values)

    fun add(vararg values: Value) {
        this.values.addAll(values)
    }

    override fun toString(): String = values.joinToString("|") { it.key }

    enum class Value(internal val key: String) {
        ACCESS("access"),
        METADATA("metadata"),
        CHAPTERS("chapters"),
        FEATURED_CHAPTERS("featuredChapters"),
        CUE_POINTS("cuePoints"),
        SETTINGS("settings"),
        EXTERNAL_ID("externalId"),
    }

    companion object {
        /** What the video player needs of an asset. */
        @JvmField
        val VIDEO_GROUP = Additional(Value.ACCESS, Value.METADATA, Value.CHAPTERS, Value.CUE_POINTS, Value.SETTINGS)
    }
}
