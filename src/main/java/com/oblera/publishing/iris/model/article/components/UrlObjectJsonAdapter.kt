/*
 * Converts UrlObject to and from JSON through one child adapter per field type. fromJson reads
 * keys in any order into locals, chooses the adapter for "data" by inspecting its keys, then
 * builds the object through a cached defaults constructor, whose bit mask marks the properties
 * absent from the input. toJson writes every property under a fixed key, branching on the runtime
 * type of data.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.EnrichmentData
import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UrlObjectJsonAdapter(moshi: Moshi) : JsonAdapter<UrlObject>() {
  /**
   * selectName returns a key's index in this list, so the when branches must stay in step with its
   * order; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data", "url",
      "label", "requires", "fallbackFor", "layout")

  private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(),
      "title")

  private val nullableEnrichmentDataAdapter: JsonAdapter<EnrichmentData?> =
      moshi.adapter(EnrichmentData::class.java, emptySet(), "data")

  private val nullableLiveBlogDataAdapter: JsonAdapter<LiveBlogObject.LiveBlogData?> =
      moshi.adapter(LiveBlogObject.LiveBlogData::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requires")

  /**
   * Looked up on the first fromJson call and reused; racing first calls may each store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UrlObject>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UrlObject").append(')') }

  override fun fromJson(reader: JsonReader): UrlObject {
    var title: Text? = null
    var data: UrlData? = null
    var url: String? = null
    var label: String? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    var layout: String? = null
    // All bits start set and a branch clears its parameter's bit when the key is read; a bit still
    // set makes the defaults constructor use that parameter's default. Only bits 4 to 6 are
    // cleared here: input with url and requires alone gives -1 and 0x10.inv() = 0xFFFFFFEF, so
    // fallbackFor and layout take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableTextAdapter.fromJson(reader)
        }
        1 -> {
          // No discriminator: a live blog's keys, as UrlDataSerializer reads them, mark live blog
          // data; anything else reads as enrichment data.
          val dataValue = reader.readJsonValue()
          data = if (dataValue is Map<*, *> && listOf("id", "publication", "placement", "limit",
              "ads").any(dataValue::containsKey)) {
            nullableLiveBlogDataAdapter.fromJsonValue(dataValue)
          } else {
            nullableEnrichmentDataAdapter.fromJsonValue(dataValue)
          }
        }
        2 -> {
          // An explicit null fails here; a missing key only fails when the object is built.
          url = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("url", "url", reader)
        }
        3 -> {
          label = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          requires = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requires", "requires", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          layout = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so layout becomes null rather than its default.
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
        constructorRef = Util.lookupDefaultsConstructor(UrlObject::class.java)

        this.constructorRef = constructorRef
    }
    // The mask and trailing null fill the defaults constructor's extra parameters.
    return constructorRef.newInstance(
        title,
        data,
        url ?: throw Util.missingProperty("url", "url", reader),
        label,
        requires,
        fallbackFor,
        layout,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UrlObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableTextAdapter.toJson(writer, value.title)
    writer.name("data")
    val data = value.data
    // The cast holds for null and EnrichmentData; any other UrlData subtype throws
    // ClassCastException.
    if (data is LiveBlogObject.LiveBlogData) nullableLiveBlogDataAdapter.toJson(writer, data)
    else nullableEnrichmentDataAdapter.toJson(writer, data as EnrichmentData?)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)
    writer.name("layout")
    nullableStringAdapter.toJson(writer, value.layout)
    writer.endObject()
  }
}
