/*
 * Turns a JSON string into a Box through a lenient Box adapter. It raises an error when decoding
 * yields null, such as for JSON null or a non-object value.
 */
package com.oblera.publishing.flexboxer.moshi

import com.oblera.publishing.flexboxer.Deserializer
import com.oblera.publishing.flexboxer.model.Box
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MoshiDeserializer(private val adapter: JsonAdapter<Box>) : Deserializer {
    constructor(moshi: Moshi) : this(moshi.adapter(Box::class).lenient())

    override fun deserialize(input: String): Box =
        adapter.fromJson(input) ?: error("Unable to deserialize input")
}
