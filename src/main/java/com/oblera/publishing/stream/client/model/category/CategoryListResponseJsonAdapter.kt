/*
 * Converts a JSON object holding a single categories array into CategoryListResponse and back,
 * handing each list element to the CategoryEntity adapter that Moshi supplies.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CategoryListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryEntityAdapter: JsonAdapter<List<CategoryEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryEntity::class.java),
      emptySet(), "categories")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CategoryListResponse").append(')') }

  override fun fromJson(reader: JsonReader): CategoryListResponse {
    var categories: List<CategoryEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null array is rejected here, while an absent key is only caught after the
          // loop. An empty array is accepted as an empty list.
          categories = listOfCategoryEntityAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categories", "categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped along with its value, so only categories affects the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryListResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryListResponse?) {
    // Null input throws, so callers that need null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryEntityAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
