/*
 * Reads and writes SeasonListResponse as a JSON object with one seasons array. Each element is
 * handed to a List adapter that Moshi builds for SeasonEntity. Unknown keys are skipped, and a
 * missing or null seasons value throws instead of producing an empty list.
 */
package com.oblera.publishing.stream.client.model.season

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [SeasonListResponse].
 */
class SeasonListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonListResponse>() {

    private val options = JsonReader.Options.of("seasons")
    /**
     * The parameterized List type lets Moshi supply a list adapter that delegates each element to
     * the SeasonEntity adapter.
     */
    private val listOfSeasonEntityAdapter = moshi.adapter<List<SeasonEntity>>(
        Types.newParameterizedType(List::class.java, SeasonEntity::class.java),
        emptySet(),
        "seasons",
    )

    override fun toString(): String = "GeneratedJsonAdapter(SeasonListResponse)"

    override fun fromJson(reader: JsonReader): SeasonListResponse {
        var seasons: List<SeasonEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If seasons appears more than once, the last value read wins.
                0 -> seasons = listOfSeasonEntityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("seasons", "seasons", reader)
            }
        }
        reader.endObject()

        // seasons has no default, so the plain constructor is enough and no bitmask is tracked.
        return SeasonListResponse(seasons = seasons ?: throw Util.missingProperty("seasons", "seasons", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SeasonListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seasons")
        listOfSeasonEntityAdapter.toJson(writer, value_.seasons)
        writer.endObject()
    }
}
