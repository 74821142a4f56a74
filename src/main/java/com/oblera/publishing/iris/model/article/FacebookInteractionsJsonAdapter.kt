/*
 * Converts FacebookInteractions to and from a JSON object with two integer members, "shares" and
 * "comments". fromJson accepts the members in any order, skips unknown names, and clears one bit
 * in a mask for each member it reads. It then passes the values and the mask to the class's Kotlin
 * defaults constructor, so members missing from the JSON take the class defaults. That constructor
 * is looked up once and cached in a volatile field. toJson writes both members every time.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FacebookInteractionsJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookInteractions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("shares", "comments")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shares")

  @Volatile
  private var constructorRef: Constructor<FacebookInteractions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FacebookInteractions)"

  override fun fromJson(reader: JsonReader): FacebookInteractions {
    var shares: Int? = 0
    var comments: Int? = 0
    // All bits set means every parameter takes its default; bit 0 stands for shares and bit 1 for
    // comments.
    var mask: Int = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shares = intAdapter.fromJson(reader)
          if (shares == null) {
            // An explicit JSON null is rejected here; only an absent member falls back to the
            // default.
            throw Util.unexpectedNull("shares", "shares", reader)
          }
          // $mask &= 0xfffffffe
          mask = mask and 1.inv()
        }
        1 -> {
          comments = intAdapter.fromJson(reader)
          if (comments == null) {
            throw Util.unexpectedNull("comments", "comments", reader)
          }
          // $mask &= 0xfffffffd
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: Util.lookupDefaultsConstructor(FacebookInteractions::class.java)
            .also { constructorRef = it }
    // For input {"comments":3}, only bit 1 is cleared, so shares takes its default while comments
    // is 3.
    return localConstructor.newInstance(shares, comments, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: FacebookInteractions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shares")
    intAdapter.toJson(writer, value.shares)
    writer.name("comments")
    intAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
