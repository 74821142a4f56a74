/*
 * Maps CreationTeaser.Target to and from a JSON object with string members uri and expandedUri,
 * both handled by one String adapter from Moshi. Unknown names are skipped, both members are
 * required and non-null, and output lists uri before expandedUri.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreationTeaser_TargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreationTeaser.Target>() {
  /**
   * Index 0 is uri and 1 is expandedUri, so reordering these names without the when branches would
   * swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "expandedUri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uri")

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreationTeaser.Target").append(')') }

  public override fun fromJson(reader: JsonReader): CreationTeaser.Target {
    var uri: String? = null
    var expandedUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> uri = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri",
            reader)
        1 -> expandedUri = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expandedUri", "expandedUri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, nested objects included, so the reader lands on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.Target(
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
        expandedUri = expandedUri ?: throw Util.missingProperty("expandedUri", "expandedUri",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreationTeaser.Target?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    this.stringAdapter.toJson(writer, value.uri)
    writer.name("expandedUri")
    this.stringAdapter.toJson(writer, value.expandedUri)
    writer.endObject()
  }
}
