/*
 * Converts FormattedOriginator to and from a JSON object with "text" and "originatorId". fromJson
 * reads the members in any order and skips unknown names. Only text has a default, so only its
 * mask bit is ever cleared. The result is built through the cached Kotlin defaults constructor,
 * and toJson always writes both members, even when originatorId is null.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormattedOriginatorJsonAdapter(moshi: Moshi) : JsonAdapter<FormattedOriginator>() {

  private val options: JsonReader.Options = JsonReader.Options.of("text", "originatorId")

  private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "originatorId")

  @Volatile
  private var constructorRef: Constructor<FormattedOriginator>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FormattedOriginator)"

  override fun fromJson(reader: JsonReader): FormattedOriginator {
    var text: Text? = null
    var originatorId: String? = null
    // -1 has every bit set, so at the start all defaults apply.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = textAdapter.fromJson(reader)
          if (text == null) {
            // A present but null text is an error instead of falling back to the empty default.
            throw Util.unexpectedNull("text", "text", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        // Both an explicit null and an absent member give null, because originatorId has no
        // default to fall back on.
        1 -> originatorId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: Util.lookupDefaultsConstructor(FormattedOriginator::class.java)
            .also { constructorRef = it }
    // If text was never read, the variable is still null, and the unchanged bit 0 makes the
    // constructor use Text("") instead.
    return localConstructor.newInstance(text, originatorId, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: FormattedOriginator?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.name("originatorId")
    nullableStringAdapter.toJson(writer, value.originatorId)
    writer.endObject()
  }
}
