/*
 * Serializes BundleObject, including its nested items, to and from a JSON object with the keys
 * theme, clientProperties, items, requires and fallbackFor. fromJson decodes each recognised key
 * with an adapter for that field and tracks in a bit mask which of the defaulted lists arrived. It
 * then calls the reflective defaults constructor cached in constructorRef. toJson writes all five
 * keys in the order of options and hands items to an adapter for List<IrisObject>.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.ClientProperties
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BundleObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BundleObject>() {
 /**
  * Positions 0 to 4 are the selectName results matched in fromJson, so reordering these keys means
  * renumbering the when branches.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("theme", "clientProperties", "items", "requires", "fallbackFor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "theme")

  private val nullableClientPropertiesAdapter: JsonAdapter<ClientProperties?> =
      moshi.adapter(ClientProperties::class.java, emptySet(), "clientProperties")

  /**
   * The elements of the list are handled by whichever adapter Moshi holds for IrisObject.
   */
  private val listOfIrisObjectAdapter: JsonAdapter<List<IrisObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IrisObject::class.java),
      emptySet(), "items")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requires")

  @Volatile
  private var constructorRef: Constructor<BundleObject>? = null

  /**
   * 34 is 21 + 12 + 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BundleObject").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): BundleObject {
    var theme: String? = null
    var clientProperties: ClientProperties? = null
    var items: List<IrisObject>? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    // Bits 2, 3 and 4 stand for items, requires and fallbackFor, the parameters that have
    // defaults, and reading a key clears its bit. JSON with only theme and items gives -1 and ~4 =
    // -5, so requires and fallbackFor take REQUIRES_DEFAULT and FALLBACK_FOR_DEFAULT.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // theme and clientProperties accept null, and if either key is missing, null is passed for
        // it.
        0 -> theme = nullableStringAdapter.fromJson(reader)
        1 -> clientProperties = nullableClientPropertiesAdapter.fromJson(reader)
        2 -> {
          // Unlike theme, an explicit null for items, requires or fallbackFor throws instead of
          // falling back to the default.
          items = listOfIrisObjectAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          requires = listOfStringAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("requires", "requires", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<BundleObject> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(BundleObject::class.java).also {
            this.constructorRef = it }
    // The argument order follows BundleObject's constructor, and the last null fills its marker
    // parameter.
    return localConstructor.newInstance(
        theme,
        clientProperties,
        items,
        requires,
        fallbackFor,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: BundleObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value.theme)
    writer.name("clientProperties")
    nullableClientPropertiesAdapter.toJson(writer, value.clientProperties)
    writer.name("items")
    listOfIrisObjectAdapter.toJson(writer, value.items)
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)
    writer.endObject()
  }
}
