/*
 * Collects filter entries in the order they were first set and renders them through toString,
 * which the client's query converter sends.
 */
package com.oblera.publishing.stream.client.endpoint.parameters.asset

import com.oblera.publishing.stream.client.endpoint.parameters.BaseParamsMap

/**
 * The `filter` query parameter of the assets list, sent as "key::value|key::value"; list values are joined by ",".
 */
class Filter : BaseParamsMap<Any>() {
    var categoryId: List<Long> by this
    var assetId: List<Long> by this
    var assetType: AssetType by this

    fun setCategoryId(vararg ids: Long) {
        categoryId = ids.toList()
    }

    fun setAssetId(vararg ids: Long) {
        assetId = ids.toList()
    }

    /**
     * Example: setCategoryId(1, 2) then assetType = Video gives
     * "categoryId::1,2|assetType::video".
     */
    override fun toString(): String =
        params.entries.joinToString("|") { (key, value) ->
            "$key::" + if (value is List<*>) value.joinToString(",") else value.toString()
        }

    enum class AssetType(private val key: String) {
        Video("video"),
        Audio("audio"),
        Any("any");

        /**
         * Sends the API's lower-case key rather than the enum's name.
         */
        override fun toString(): String = key
    }
}
