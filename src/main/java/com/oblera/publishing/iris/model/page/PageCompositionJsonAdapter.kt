package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageCompositionJsonAdapter(moshi: Moshi) : JsonAdapter<PageComposition>() {

  /**
   * Capacity 37 is the exact result length: "GeneratedJsonAdapter(" (21) + "PageComposition" (15)
   * + ")" (1).
   */
  override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(")
      .append("PageComposition").append(')').toString()

  /**
   * The order here fixes the indices that selectName returns: areas=0, minWidth=1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areas", "minWidth")

  private val areasAdapter: JsonAdapter<List<PageArea>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PageArea::class.java), emptySet(),
      "areas")

  /**
   * The boxed Integer adapter lets JSON null through, so minWidth, unlike areas, may be null.
   */
  private val minWidthAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minWidth")

  /**
   * The reflective lookup is cached. Threads racing on first use may each look it up, which only
   * repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<PageComposition>? = null

  override fun fromJson(reader: JsonReader): PageComposition {
    var areas: List<PageArea>? = null
    var minWidth: Int? = null
    // Every bit starts set, asking the defaults constructor to use a declared default; bits are
    // cleared as values are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          areas = areasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas", "areas",
              reader)
          // Clears bit 0 (0xfffffffe is -1 with only bit 0 off), so the constructor takes the
          // parsed areas instead of its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          minWidth = minWidthAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PageComposition> =
        this.constructorRef ?:
        Util.lookupDefaultsConstructor(PageComposition::class.java).also { this.constructorRef = it }
    // The trailing null fills the constructor's marker parameter. A null areas is passed only
    // while its mask bit is still set.
    return localConstructor.newInstance(
        areas,
        minWidth,
        mask0,
        null)
  }

  /**
   * Both names are written; a null minWidth is dropped or kept by the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: PageComposition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areas")
    areasAdapter.toJson(writer, value.areas)
    writer.name("minWidth")
    minWidthAdapter.toJson(writer, value.minWidth)
    writer.endObject()
  }
}
