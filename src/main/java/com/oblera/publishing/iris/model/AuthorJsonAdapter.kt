/*
 * Converts Author objects to and from JSON objects with Moshi. fromJson gathers the six keys in
 * any order, skipping unknown ones, and then builds the Author through its cached Kotlin defaults
 * constructor. No key is required, and only contacts can fall back to a constructor default.
 * toJson writes all six properties in a fixed order.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.article.Contact
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {
  /**
   * Key positions here are the indices the when branches in fromJson test, so the two lists must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "contacts",
      "description", "image", "imageAsset")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val listOfContactAdapter: JsonAdapter<List<Contact>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Contact::class.java), emptySet(),
      "contacts")

  private val nullableImageAssetAdapter: JsonAdapter<ImageAsset?> =
      moshi.adapter(ImageAsset::class.java, emptySet(), "imageAsset")

  @Volatile
  private var constructorRef: Constructor<Author>? = null

  public override fun toString(): String {
    // The capacity of 28 equals the finished label's length: 21 + 6 + 1 characters.
    val s = StringBuilder(28).append("GeneratedJsonAdapter(").append("Author").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): Author {
    var id: String? = null
    var title: String? = null
    var contacts: List<Contact>? = null
    var description: String? = null
    var image: String? = null
    var imageAsset: ImageAsset? = null
    // All bits start set; only contacts clears one, so it is the only parameter that can take its
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // id, title, description, image and imageAsset accept JSON null, and each is passed as
        // null when its key is absent.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> {
          contacts = listOfContactAdapter.fromJson(reader)
          if (contacts == null) {
            throw Util.unexpectedNull("contacts", "contacts", reader)
          }
          // 0xfffffffb is every bit except 0x4, which clears the bit for contacts at parameter
          // index 2; a contacts key holding JSON null throws before this line.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> imageAsset = nullableImageAssetAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The constructor is looked up once and cached in constructorRef for later calls.
    val localConstructor: Constructor<Author> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(Author::class.java).also {
        this.constructorRef = it }
    // If contacts never appeared, it is passed as null with its mask bit still set, so the
    // constructor uses its default list.
    return localConstructor.newInstance(
        id,
        title,
        contacts,
        description,
        image,
        imageAsset,
        mask,
        /* DefaultConstructorMarker */ null
        )
  }

  public override fun toJson(writer: JsonWriter, value: Author?) {
    // Null input is rejected; wrap this adapter with nullSafe() to write a null Author.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("contacts")
    listOfContactAdapter.toJson(writer, value.contacts)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("imageAsset")
    nullableImageAssetAdapter.toJson(writer, value.imageAsset)
    writer.endObject()
  }
}
