/*
 * Reads and writes a PlaceObject as a JSON object with eight keys, every one of which must be
 * present and non-null. fromJson matches each key to an index in the options table, reads the
 * value with either the shared String adapter or the coordinates adapter, and skips unknown keys.
 * It builds the object only after the closing brace. toJson writes all eight keys back in one
 * fixed order.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaceObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceObject>() {
  /**
   * The order of this list matters: selectName returns a key's position here, so "id" is 0 and
   * "urlizedRegion" is 7, and the when branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country",
      "region", "coordinates", "countryCode", "urlizedName", "urlizedRegion")

  /**
   * This one String adapter reads and writes all seven string fields, not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val coordinatesObjectAdapter: JsonAdapter<CoordinatesObject> =
      moshi.adapter(CoordinatesObject::class.java, emptySet(), "coordinates")

  /**
   * The capacity 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for
   * "PlaceObject" and 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PlaceObject").append(')')
     }

  override fun fromJson(reader: JsonReader): PlaceObject {
    // Each local starts as null, so a null left after the loop means that key never appeared.
    var id: String? = null
    var name: String? = null
    var country: String? = null
    var region: String? = null
    var coordinates: CoordinatesObject? = null
    var countryCode: String? = null
    var urlizedName: String? = null
    var urlizedRegion: String? = null
    reader.beginObject()
    // A repeated key is read again, and its later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here with unexpectedNull, which is a different error
          // from a missing key; missing keys are caught after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country",
              reader)
        }
        3 -> {
          region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
              reader)
        }
        4 -> {
          coordinates = coordinatesObjectAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("coordinates", "coordinates", reader)
        }
        5 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
              "countryCode", reader)
        }
        6 -> {
          urlizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlizedName",
              "urlizedName", reader)
        }
        7 -> {
          urlizedRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlizedRegion",
              "urlizedRegion", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are skipped, which leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null throws missingProperty. The checks run in argument order, so if both id
    // and name are absent, the error names id.
    var result = PlaceObject(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        urlizedName = urlizedName ?: throw Util.missingProperty("urlizedName", "urlizedName", reader),
        urlizedRegion = urlizedRegion ?: throw Util.missingProperty("urlizedRegion", "urlizedRegion",
            reader)
            )
    return result
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need null support must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PlaceObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("region")
    stringAdapter.toJson(writer, value.region)
    writer.name("coordinates")
    coordinatesObjectAdapter.toJson(writer, value.coordinates)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("urlizedName")
    stringAdapter.toJson(writer, value.urlizedName)
    writer.name("urlizedRegion")
    stringAdapter.toJson(writer, value.urlizedRegion)
    writer.endObject()
  }
}
