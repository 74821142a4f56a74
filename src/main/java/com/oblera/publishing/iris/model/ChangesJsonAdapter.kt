/*
 * Maps a JSON object to a Changes value and back. Changes has four required strings (created,
 * updated, firstPublished, published) and an optional deleted string. fromJson stores each known
 * field in a local, skips unknown names, and builds Changes only after the object closes, throwing
 * if a required field is absent. toJson writes all five names in a fixed order. The adapters taken
 * from the Moshi instance at construction are reused on every call.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Changes>() {
  /**
   * selectName returns each name's position in this list, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "updated",
      "firstPublished", "published", "deleted")

  /**
   * One adapter serves all four required strings; the last argument is only the property name
   * Moshi uses in error reports.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "created")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deleted")

  /**
   * The capacity 29 is the exact length of the built text: 21 characters of prefix, 7 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Changes").append(')') }

  public override fun fromJson(reader: JsonReader): Changes {
    var created: String? = null
    var updated: String? = null
    var firstPublished: String? = null
    var published: String? = null
    var deleted: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once here, but a missing field is
        // caught only after endObject. A repeated name overwrites the earlier value.
        0 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        1 -> updated = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        2 -> firstPublished = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "firstPublished", "firstPublished", reader)
        3 -> published = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("published",
            "published", reader)
        // For deleted, an explicit null and an absent name both leave null.
        4 -> deleted = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This runs after skipName because selectName does not consume a name it fails to match;
          // skipValue then drops the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order. For {"created":"a"} the error names updated,
    // the first missing one.
    return Changes(
        created = created ?: throw Util.missingProperty("created", "created", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        firstPublished = firstPublished ?: throw Util.missingProperty("firstPublished",
            "firstPublished", reader),
        published = published ?: throw Util.missingProperty("published", "published", reader),
        deleted = deleted
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Changes?) {
    // Null input is refused here rather than written as JSON null; the nullSafe wrapper named in
    // the message handles that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("updated")
    stringAdapter.toJson(writer, value.updated)
    writer.name("firstPublished")
    stringAdapter.toJson(writer, value.firstPublished)
    writer.name("published")
    stringAdapter.toJson(writer, value.published)
    writer.name("deleted")
    // The writer's serializeNulls setting decides whether a null deleted is written as
    // "deleted":null or left out.
    nullableStringAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }
}
