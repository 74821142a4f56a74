/*
 * Converts Recirculation objects to and from JSON objects with Moshi, passing each field to an
 * adapter fetched once from the Moshi instance when the adapter is built. Reading stores each
 * known field in a local variable, skips unknown names, and then builds the object through
 * Kotlin's default-arguments constructor, which is looked up once and cached. A bitmask tells that
 * constructor which parameters were read, and only clientProperties may be absent and fall back to
 * its default. Writing emits all eight fields in a fixed order.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Changes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecirculationJsonAdapter(moshi: Moshi) : JsonAdapter<Recirculation>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson depend on this order; reordering it without renumbering them would route values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("changes", "id",
      "clientProperties", "newsroom", "section", "links", "promotionContent", "customProperties")

  private val changesAdapter: JsonAdapter<Changes> = moshi.adapter(Changes::class.java, emptySet(),
      "changes")

  /**
   * This adapter is shared by id and newsroom, and its non-null type means an explicit JSON null
   * for either one is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableClientPropertiesAdapter: JsonAdapter<ClientProperties?> =
      moshi.adapter(ClientProperties::class.java, emptySet(), "clientProperties")

  private val sectionAdapter: JsonAdapter<Section> = moshi.adapter(Section::class.java, emptySet(),
      "section")

  private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  private val promotionContentAdapter: JsonAdapter<PromotionContent> =
      moshi.adapter(PromotionContent::class.java, emptySet(), "promotionContent")

  private val customPropertiesAdapter: JsonAdapter<CustomProperties> =
      moshi.adapter(CustomProperties::class.java, emptySet(), "customProperties")

  @Volatile
  private var constructorRef: Constructor<Recirculation>? = null


  /**
   * The capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): kotlin.String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Recirculation").append(')')
    }

  override fun fromJson(reader: JsonReader): Recirculation? {
    var changes: Changes? = null
    var id: kotlin.String? = null
    var clientProperties: ClientProperties? = null
    var newsroom: kotlin.String? = null
    var section: Section? = null
    var links: Links? = null
    var promotionContent: PromotionContent? = null
    var customProperties: CustomProperties? = null
    // All bits set means every parameter takes its default, and bit i is cleared when parameter i
    // is read; clientProperties is parameter 2, so reading it gives -1 and 0x4.inv() = -5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> {
          changes = changesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changes",
              "changes", reader)
        }
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> {
          // Unlike the other fields, a JSON null is accepted here and still clears the bit, so an
          // explicit null gives null while an absent key gives the class default.
          clientProperties = nullableClientPropertiesAdapter.fromJson(reader)
          // Mark clientProperties as present so its default is not applied
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> newsroom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsroom",
            "newsroom", reader)
        4 -> section = sectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
            "section", reader)
        5 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        6 -> promotionContent = promotionContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "promotionContent", "promotionContent", reader)
        7 -> customProperties = customPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customProperties", "customProperties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Recirculation> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(Recirculation::class.java).also {
        this.constructorRef = it
      }
    // Arguments follow the constructor's parameter order, then the mask and a null marker; each
    // required field that never appeared throws a missing-property error naming it, along with the
    // reader's path.
    return localConstructor.newInstance(
        changes ?: throw Util.missingProperty("changes", "changes", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        clientProperties,
        newsroom ?: throw Util.missingProperty("newsroom", "newsroom", reader),
        section ?: throw Util.missingProperty("section", "section", reader),
        links ?: throw Util.missingProperty("links", "links", reader),
        promotionContent ?: throw Util.missingProperty("promotionContent", "promotionContent",
            reader),
        customProperties ?: throw Util.missingProperty("customProperties", "customProperties",
            reader),
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: Recirculation?) {
    // Only non-null values are written; to write a nullable Recirculation, wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("changes")
    changesAdapter.toJson(writer, value_.changes)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("clientProperties")
    nullableClientPropertiesAdapter.toJson(writer, value_.clientProperties)
    writer.name("newsroom")
    stringAdapter.toJson(writer, value_.newsroom)
    writer.name("section")
    sectionAdapter.toJson(writer, value_.section)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("promotionContent")
    promotionContentAdapter.toJson(writer, value_.promotionContent)
    writer.name("customProperties")
    customPropertiesAdapter.toJson(writer, value_.customProperties)
    writer.endObject()
  }
}
