/*
 * Converts CustomProperties to and from a JSON object with Moshi. fromJson reads names in any
 * order through a fixed option table. It hands each value to a per-type child adapter obtained
 * from the Moshi instance at construction. It records in a bit mask which defaulted fields were
 * seen, then builds the object through Kotlin's defaults constructor. toJson writes all sixteen
 * fields in declaration order.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.article.custom.Entities
import com.oblera.publishing.iris.model.article.custom.ExtendedEntities
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomProperties>() {
  /**
   * Each name's position is the index selectName returns and must stay in step with the when
   * branches in fromJson; reordering it would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isShowSymbols",
      "id", "sectionTree", "tweetId", "videoId", "thumbnailUrl", "tipsaId", "created", "user",
      "retweetCount", "favoriteCount", "entities", "extendedEntities", "text", "paywall",
      "comments")

  /**
   * Child adapters are resolved once here; the last argument only names the property in Moshi's
   * error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isShowSymbols")

  /**
   * One adapter serves every String property: id, videoId, thumbnailUrl, tipsaId, created and text
   * all read and write through it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableSectionTreeAdapter: JsonAdapter<SectionTree?> =
      moshi.adapter(SectionTree::class.java, emptySet(), "sectionTree")

  /**
   * Boxed classes are requested for Long and Int so a JSON null can come back as null; Boolean
   * uses the primitive type because isShowSymbols is non-null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tweetId")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "retweetCount")

  private val nullableEntitiesAdapter: JsonAdapter<Entities?> =
      moshi.adapter(Entities::class.java, emptySet(), "entities")

  private val nullableExtendedEntitiesAdapter: JsonAdapter<ExtendedEntities?> =
      moshi.adapter(ExtendedEntities::class.java, emptySet(), "extendedEntities")

  /**
   * paywall and comments are typed Any, so their values come back as whatever Moshi's default
   * mapping builds from the JSON, such as maps, lists, strings, doubles or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "paywall")

  /**
   * Kept apart from the nullable Any adapter because comments is non-null, and fromJson rejects a
   * JSON null for it.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "comments")

  @Volatile
  private var constructorRef: Constructor<CustomProperties>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CustomProperties").append(')')
  }

  override fun fromJson(reader: JsonReader): CustomProperties {
    var isShowSymbols: Boolean = false
    // Every bit starts set, meaning "use the default"; reading a defaulted field clears its bit,
    // and bits for parameters without a default are ignored by the defaults constructor.
    var mask0 = -1
    var id: String? = null
    var sectionTree: SectionTree? = null
    var tweetId: Long? = null
    var videoId: String? = null
    var thumbnailUrl: String? = null
    var tipsaId: String? = null
    var created: String? = null
    var user: User? = null
    var retweetCount: Int? = null
    var favoriteCount: Int? = null
    var entities: Entities? = null
    var extendedEntities: ExtendedEntities? = null
    var text: String? = null
    var paywall: Any? = null
    var comments: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice overwrites the value read earlier.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value are skipped so the reader is left on the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for this non-null field raises an error naming the property and reader
          // path rather than falling back to false.
          isShowSymbols = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowSymbols",
              "isShowSymbols", reader)
          // Clears bit 0, the first constructor parameter, so the value read replaces the default
          // false.
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> sectionTree = nullableSectionTreeAdapter.fromJson(reader)
        3 -> tweetId = nullableLongAdapter.fromJson(reader)
        4 -> videoId = nullableStringAdapter.fromJson(reader)
        5 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
        6 -> tipsaId = nullableStringAdapter.fromJson(reader)
        7 -> created = nullableStringAdapter.fromJson(reader)
        8 -> user = nullableUserAdapter.fromJson(reader)
        9 -> retweetCount = nullableIntAdapter.fromJson(reader)
        10 -> {
          favoriteCount = nullableIntAdapter.fromJson(reader)
        }
        11 -> entities = nullableEntitiesAdapter.fromJson(reader)
        12 -> extendedEntities = nullableExtendedEntitiesAdapter.fromJson(reader)
        13 -> text = nullableStringAdapter.fromJson(reader)
        14 -> paywall = nullableAnyAdapter.fromJson(reader)
        15 -> {
          comments = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
              "comments", reader)
          // Clears bit 15, comments being the sixteenth parameter; with only isShowSymbols in the
          // JSON the mask ends as -1 and ~1, bit 15 still set, so comments becomes "no".
          mask0 = mask0 and 0x0000_8000.inv()
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object for the caller.
    reader.endObject()
    // Missing fields are filled in by the synthetic defaults constructor according to the mask.
    val localConstructorRef = constructorRef ?: Util.lookupDefaultsConstructor(
        CustomProperties::class.java).also { constructorRef = it }
    // Arguments follow declaration order, then the mask and a null marker the synthetic
    // constructor signature requires; the null passed for comments is replaced by "no" whenever
    // bit 15 is still set.
    return localConstructorRef.newInstance(
        isShowSymbols,
        id,
        sectionTree,
        tweetId,
        videoId,
        thumbnailUrl,
        tipsaId,
        created,
        user,
        retweetCount,
        favoriteCount,
        entities,
        extendedEntities,
        text,
        paywall,
        comments,
        mask0,
        null
    )
  }

  /**
   * Nulls go through the nullable adapters; whether null entries appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CustomProperties?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isShowSymbols")
    booleanAdapter.toJson(writer, value.isShowSymbols)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("sectionTree")
    nullableSectionTreeAdapter.toJson(writer, value.sectionTree)
    writer.name("tweetId")
    nullableLongAdapter.toJson(writer, value.tweetId)
    writer.name("videoId")
    nullableStringAdapter.toJson(writer, value.videoId)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("tipsaId")
    nullableStringAdapter.toJson(writer, value.tipsaId)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("retweetCount")
    nullableIntAdapter.toJson(writer, value.retweetCount)
    writer.name("favoriteCount")
    nullableIntAdapter.toJson(writer, value.favoriteCount)
    writer.name("entities")
    nullableEntitiesAdapter.toJson(writer, value.entities)
    writer.name("extendedEntities")
    nullableExtendedEntitiesAdapter.toJson(writer, value.extendedEntities)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("paywall")
    nullableAnyAdapter.toJson(writer, value.paywall)
    writer.name("comments")
    anyAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
