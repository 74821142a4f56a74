/*
 * Converts a PsiModel to and from a JSON object with the keys properties, id and version. fromJson
 * reads the keys in any order into nullable locals and skips unknown ones. It builds the model
 * only after endObject, so a missing key or an explicit JSON null ends in a thrown exception.
 * toJson writes the three keys in a fixed order, passing properties to the Moshi adapter for
 * Properties and both strings to one shared String adapter.
 */
package com.oblera.publishing.hermes.core.network.psi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PsiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PsiModel>() {
    /**
     * The position of each name here is the value selectName returns and the when branch that
     * handles it, so reordering these names needs the branches reordered too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties", "id", "version")
    private val propertiesAdapter: JsonAdapter<Properties> =
        moshi.adapter(Properties::class.java, emptySet(), "properties")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity of 30 equals the length of the built text, GeneratedJsonAdapter(PsiModel).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PsiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PsiModel {
        var properties: Properties? = null
        var id: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> properties =
                    propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "properties",
                        "properties",
                        reader
                    )

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader
                )
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when properties and id are both missing the error
        // names properties.
        return PsiModel(
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PsiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
