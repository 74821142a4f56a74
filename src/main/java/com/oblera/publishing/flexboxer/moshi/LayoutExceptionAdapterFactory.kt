/*
 * Handles BoxLayout decoding. A bare JSON string equal to fullWidthMobile, in any letter case,
 * becomes a default BoxLayout. Any other JSON value goes to the next BoxLayout adapter Moshi has.
 * Writing throws.
 */
package com.oblera.publishing.flexboxer.moshi

import com.oblera.publishing.flexboxer.model.BoxLayout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object LayoutExceptionAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        return if (type == BoxLayout::class.java)
            LayoutExceptionAdapter(moshi, this, type, annotations)
        else null
    }

    class LayoutExceptionAdapter(
        private val moshi: Moshi,
        private val adapterFactory: JsonAdapter.Factory,
        private val type: Type,
        private val annotations: MutableSet<out Annotation>
    ) : JsonAdapter<BoxLayout>() {
        override fun fromJson(reader: JsonReader): BoxLayout? {
            // The value is read as a plain tree, so it can be checked and then decoded by the next
            // adapter without rereading the stream.
            val json = reader.readJsonValue()
            return if (json is String && json.equals("fullWidthMobile", true)) {
                BoxLayout()
            } else {
                // nextAdapter skips this factory, so this call does not come back here.
                moshi.nextAdapter<BoxLayout>(adapterFactory, type, annotations).fromJsonValue(json)
            }
        }

        override fun toJson(writer: JsonWriter, value: BoxLayout?) {
            throw IllegalAccessError("Serialization not supported")
        }
    }
}
