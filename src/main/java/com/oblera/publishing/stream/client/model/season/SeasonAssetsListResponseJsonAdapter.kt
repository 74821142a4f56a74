/*
 * Converts SeasonAssetsListResponse to and from a JSON object with one required "seasons" array.
 * Each element goes to the SeasonAssetsEntity adapter that Moshi resolves for the list type.
 * Reading skips unknown keys and fails if "seasons" is null or missing, and writing rejects a null
 * value.
 */
package com.oblera.publishing.stream.client.model.season

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeasonAssetsListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeasonAssetsListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("seasons")

    private val listOfSeasonAssetsEntityAdapter: JsonAdapter<List<SeasonAssetsEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SeasonAssetsEntity::class.java), emptySet(), "seasons")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SeasonAssetsListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SeasonAssetsListResponse {
        var seasons: List<SeasonAssetsEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "seasons" appears more than once, the last occurrence replaces the
                    // earlier ones.
                    seasons = listOfSeasonAssetsEntityAdapter.fromJson(reader)
                    if (seasons == null) {
                        throw Util.unexpectedNull("seasons", "seasons", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so a missing "seasons" is reported once the whole object
        // has been read.
        return SeasonAssetsListResponse(
            seasons = seasons ?: throw Util.missingProperty("seasons", "seasons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeasonAssetsListResponse?) {
        // Callers that need to write null must wrap this adapter with nullSafe(), which handles
        // null before it reaches here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seasons")
        listOfSeasonAssetsEntityAdapter.toJson(writer, value_.seasons)
        writer.endObject()
    }
}
