/*
 * Converts ReplyBody, a message plus a numeric parentId, to and from JSON. Both fields are
 * required: a null value fails where it is read, an absent key fails when the object is built
 * after endObject, and unknown keys are skipped. toJson writes message and then parentId, and it
 * throws for a null ReplyBody instead of writing JSON null.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyBodyJsonAdapter(
     moshi: Moshi
): JsonAdapter<ReplyBody>() {
     private val options: JsonReader.Options = JsonReader.Options.of("message",
         "parentId")
    
     private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
         emptySet(), "message")
    
     /**
      * This adapter is for the primitive int, so toJson always writes parentId as a number.
      */
     private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
         "parentId")
    
     /**
      * The capacity 31 is 21 for the prefix, 9 for ReplyBody and 1 for the closing parenthesis.
      */
     override fun toString(): String = buildString(31) {
          append("GeneratedJsonAdapter(").append("ReplyBody").append(')')
     }
    
    override fun fromJson(reader: JsonReader): ReplyBody {
         var message: String? = null
         // The nullable locals mean "not yet seen"; both must be set by the end of the loop.
         var parentId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(options)) {
                  0 -> message = stringAdapter.fromJson(reader) ?: throw
                       Util.unexpectedNull("message", "message", reader)
                  1 -> parentId = intAdapter.fromJson(reader) ?: throw
                       Util.unexpectedNull("parentId", "parentId", reader)
                  -1 -> {
                       // Unknown name, skip it.
                       reader.skipName()
                       reader.skipValue()
                  }
             }
        }
        reader.endObject()
        // For example, {"message":"hi"} reaches this point with parentId still null and throws the
        // missing-property error for parentId.
        return ReplyBody(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader)
        )
     }
    
     override fun toJson(writer: JsonWriter, value: ReplyBody?) {
          if (value == null) {
               throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
          }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("parentId")
        intAdapter.toJson(writer, value.parentId)
        writer.endObject()
     }
}
