/*
 * Converts AssetsListResponse, a wrapper around a required list of AssetEntity, to and from JSON
 * with Moshi. Each list element is handled by whatever adapter Moshi supplies for AssetEntity.
 * Reading skips every key other than assets and fails when assets is null or absent. Writing emits
 * only assets.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AssetsListResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AssetsListResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("assets")

    /**
     * The element adapter comes from the same Moshi instance, so AssetEntity's own adapter decides
     * how each entry is read and written.
     */
    private val listOfAssetEntityAdapter: JsonAdapter<List<AssetEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AssetEntity::class.java),
            emptySet(), "assets")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AssetsListResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): AssetsListResponse {
        var assets: List<AssetEntity>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for assets throws here, while an empty array is accepted and
                    // gives an empty list. A repeated assets key keeps the last list.
                    assets = listOfAssetEntityAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("assets", "assets", reader)
                }
            }
        }
        reader.endObject()
        // A response object without an assets key fails here instead of defaulting to an empty
        // list.
        return AssetsListResponse(
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetsListResponse?) {
        // A null response is rejected, so writing null requires wrapping this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("assets")
        listOfAssetEntityAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }
}
