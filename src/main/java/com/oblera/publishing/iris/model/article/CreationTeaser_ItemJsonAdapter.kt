/*
 * Converts CreationTeaser.Item to and from a JSON object of seven optional fields, each read and
 * written by an adapter taken from the Moshi instance at construction. Reading matches names
 * against options by index, keeps the last value of a repeated key and skips unknown keys. The
 * collected values, any of which may be null, go to the Item constructor. Writing emits all seven
 * names in the same order as options.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Changes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreationTeaser_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser.Item>() {
  /**
   * The position of each name is the index that selectName returns, so reordering or inserting
   * names requires changing the matching branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "leadText", "text",
      "target", "image", "changes", "kicker")

  private val nullableTitleAdapter: JsonAdapter<CreationTeaser.Title?> =
      moshi.adapter(CreationTeaser.Title::class.java, emptySet(), "title")

  private val nullableLeadTextAdapter: JsonAdapter<CreationTeaser.LeadText?> =
      moshi.adapter(CreationTeaser.LeadText::class.java, emptySet(), "leadText")

  /**
   * Shared by text and kicker, which have the same type.
   */
  private val nullableTextAdapter: JsonAdapter<CreationTeaser.Text?> =
      moshi.adapter(CreationTeaser.Text::class.java, emptySet(), "text")

  private val nullableTargetAdapter: JsonAdapter<CreationTeaser.Target?> =
      moshi.adapter(CreationTeaser.Target::class.java, emptySet(), "target")

  private val nullableImageAdapter: JsonAdapter<CreationTeaser.Image?> =
      moshi.adapter(CreationTeaser.Image::class.java, emptySet(), "image")

  private val nullableChangesAdapter: JsonAdapter<Changes?> =
      moshi.adapter(Changes::class.java, emptySet(), "changes")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreationTeaser.Item"})"

  override fun fromJson(reader: JsonReader): CreationTeaser.Item {
    // Each field starts null and stays null when its key is absent or its value is JSON null,
    // since no branch checks for null.
    var title: CreationTeaser.Title? = null
    var leadText: CreationTeaser.LeadText? = null
    var text: CreationTeaser.Text? = null
    var target: CreationTeaser.Target? = null
    var image: CreationTeaser.Image? = null
    var changes: Changes? = null
    var kicker: CreationTeaser.Text? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title (CreationTeaser.Title)
          title = nullableTitleAdapter.fromJson(reader)
        }
        1 -> {
          // leadText (CreationTeaser.LeadText)
          leadText = nullableLeadTextAdapter.fromJson(reader)
        }
        2 -> {
          // text (CreationTeaser.Text)
          text = nullableTextAdapter.fromJson(reader)
        }
        3 -> {
          // target (CreationTeaser.Target)
          target = nullableTargetAdapter.fromJson(reader)
        }
        4 -> {
          // image (CreationTeaser.Image)
          image = nullableImageAdapter.fromJson(reader)
        }
        5 -> {
          // changes (Changes)
          changes = nullableChangesAdapter.fromJson(reader)
        }
        // Index 6 is kicker. It is parsed with the Text adapter, so its JSON has the same shape as
        // text.
        6 -> {
          // kicker (CreationTeaser.Text)
          kicker = nullableTextAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreationTeaser.Item(
        title = title,
        leadText = leadText,
        text = text,
        target = target,
        image = image,
        changes = changes,
        kicker = kicker
    )
  }

  override fun toJson(writer: JsonWriter, value: CreationTeaser.Item?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableTitleAdapter.toJson(writer, value.title)
    writer.name("leadText")
    nullableLeadTextAdapter.toJson(writer, value.leadText)
    writer.name("text")
    nullableTextAdapter.toJson(writer, value.text)
    writer.name("target")
    nullableTargetAdapter.toJson(writer, value.target)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.name("changes")
    nullableChangesAdapter.toJson(writer, value.changes)
    // Null fields still get their name written; the writer's serializeNulls setting decides
    // whether a null value is emitted.
    writer.name("kicker")
    nullableTextAdapter.toJson(writer, value.kicker)
    writer.endObject()
  }
}
