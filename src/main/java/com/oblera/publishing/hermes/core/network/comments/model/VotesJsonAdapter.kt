/*
 * Maps Votes to and from a JSON object with two required integer fields, up and down. fromJson
 * matches each name against options by index and reads both values through one shared int adapter.
 * It skips unknown names and checks that each field arrived only after the closing brace. toJson
 * writes up, then down.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VotesJsonAdapter(moshi: Moshi) : JsonAdapter<Votes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("up", "down")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "up")

    override fun fromJson(reader: JsonReader): Votes {
        var up: Int? = null
        var down: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val up_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("up", "up", reader)
                    up = up_
                }
                1 -> {
                    val down_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("down", "down", reader)
                    down = down_
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so {"up":3} throws missingProperty for down. If neither is
        // present, the error names up because up is checked first. A repeated key keeps its last
        // value.
        return Votes(
            up = up ?: throw Util.missingProperty("up", "up", reader),
            down = down ?: throw Util.missingProperty("down", "down", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Votes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("up")
        intAdapter.toJson(writer, value.up)
        writer.name("down")
        intAdapter.toJson(writer, value.down)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of the result: 21 characters of prefix, 5 for Votes
     * and 1 for the closing paren.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Votes").append(')') }
}
