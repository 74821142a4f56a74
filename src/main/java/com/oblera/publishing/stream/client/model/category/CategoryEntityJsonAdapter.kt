/*
 * Converts category JSON objects to and from CategoryEntity with Moshi. Each key is looked up by
 * its position in a fixed name list, and its value is handed to a child adapter built once from
 * the given Moshi. While reading, values collect in locals and a bit mask records which defaulted
 * constructor parameters were seen. If all of them were seen, the normal constructor runs;
 * otherwise a defaults constructor, found by reflection, gets the mask so Kotlin fills in the
 * rest. Writing always emits all twelve keys in a fixed order.
 */
package com.oblera.publishing.stream.client.model.category

import com.oblera.publishing.stream.client.model.AssetLead
import com.oblera.publishing.stream.client.model.HalLinks
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CategoryEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryEntity>() {
  /**
   * The index in this list is what selectName returns, and for defaulted parameters it is also the
   * bit cleared in mask0 (stats is index 4, bit 0x10). The JSON key _links fills the links
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "additional",
      "lastAsset", "stats", "parentId", "order", "ageLimit", "showCategory", "isSeries", "assets",
      "_links")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableCategoryAdditionalAdapter: JsonAdapter<CategoryAdditional?> =
      moshi.adapter(CategoryAdditional::class.java, emptySet(), "additional")

  private val nullableAssetLeadAdapter: JsonAdapter<AssetLead?> = moshi.adapter(AssetLead::class.java,
      emptySet(), "lastAsset")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stats")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(),
      "order")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
      "ageLimit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showCategory")

  private val listOfAssetEntityAdapter: JsonAdapter<List<AssetEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetEntity::class.java),
      emptySet(), "assets")

  private val nullableHalLinksAdapter: JsonAdapter<HalLinks?> = moshi.adapter(HalLinks::class.java,
      emptySet(), "links")

  /**
   * The reflective constructor lookup is cached here after the first read that needs defaults. Two
   * threads racing on that first read may each do the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryEntity>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CategoryEntity").append(')') }

  override fun fromJson(reader: JsonReader): CategoryEntity {
    var id: Long? = null
    var title: String? = null
    var additional: CategoryAdditional? = null
    var lastAsset: AssetLead? = null
    var stats: String? = null
    var parentId: Long? = null
    var order: Long? = null
    var ageLimit: Int? = null
    // These start as false rather than null because the defaults constructor takes primitive
    // booleans. When the key is absent, its bit stays set and the constructor applies its own
    // default instead of this value.
    var showCategory: Boolean? = false
    var isSeries: Boolean? = false
    var assets: List<AssetEntity>? = null
    var links: HalLinks? = null
    // All 32 bits start set, and each defaulted parameter that appears in the JSON clears its own
    // bit, so any bits still set mark parameters that need their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id is rejected at once, but id has no mask bit, so an absent id
          // only fails after the loop through missingProperty.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          additional = nullableCategoryAdditionalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastAsset = nullableAssetLeadAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          stats = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          parentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
              "parentId", reader)
        }
        6 -> {
          order = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ageLimit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          showCategory = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showCategory", "showCategory", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isSeries = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeries",
              "isSeries", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // assets has a default when absent, yet an explicit JSON null is still rejected because
          // the property type is non-null.
          assets = listOfAssetEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
              "assets", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          links = nullableHalLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, nested objects included, so
          // extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff023 is -1 with bits 2-4 and 6-11 cleared, so this branch is taken only when every
    // defaulted key was present. For example, a payload lacking stats leaves bit 4 set, giving
    // 0xfffff033, and goes down the reflective branch.
    if (mask0 == 0xfffff023.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          additional = additional,
          lastAsset = lastAsset,
          stats = stats,
          parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
          order = order,
          ageLimit = ageLimit,
          showCategory = showCategory!!,
          isSeries = isSeries!!,
          assets = assets as List<AssetEntity>,
          links = links
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CategoryEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, CategoryAdditional::class.java, AssetLead::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, HalLinks::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then mask0 to choose defaults, then null
      // for the marker parameter. A missing id, title or parentId still throws before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          additional,
          lastAsset,
          stats,
          parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
          order,
          ageLimit,
          showCategory,
          isSeries,
          assets,
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryEntity?) {
    if (value_ == null) {
      // Nullable categories must go through nullSafe(), which handles null before this adapter is
      // reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, and null-valued properties are passed to the
    // nullable adapters rather than skipped.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("additional")
    nullableCategoryAdditionalAdapter.toJson(writer, value_.additional)
    writer.name("lastAsset")
    nullableAssetLeadAdapter.toJson(writer, value_.lastAsset)
    writer.name("stats")
    nullableStringAdapter.toJson(writer, value_.stats)
    writer.name("parentId")
    longAdapter.toJson(writer, value_.parentId)
    writer.name("order")
    nullableLongAdapter.toJson(writer, value_.order)
    writer.name("ageLimit")
    nullableIntAdapter.toJson(writer, value_.ageLimit)
    writer.name("showCategory")
    booleanAdapter.toJson(writer, value_.showCategory)
    writer.name("isSeries")
    booleanAdapter.toJson(writer, value_.isSeries)
    writer.name("assets")
    listOfAssetEntityAdapter.toJson(writer, value_.assets)
    // The links property is written under _links, the same key it is read from.
    writer.name("_links")
    nullableHalLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
