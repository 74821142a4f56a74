/*
 * Reads and writes AuthorHeaderObject as a JSON object with the keys label, author, requires and
 * fallbackFor. fromJson matches each key by its index in options and decodes its value with the
 * adapter for that field's type. It records in a bit mask which defaulted lists were present, then
 * builds the object through a reflectively found defaults constructor that is cached after its
 * first use. toJson writes the same four keys back in that order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Author
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthorHeaderObjectJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorHeaderObject>() {
 /**
  * selectName returns a key's position in this list, so indexes 0 to 3 must stay in step with the
  * when branches in fromJson.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("label", "author", "requires",
      "fallbackFor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java, emptySet(),
      "author")

  /**
   * This one list adapter serves both requires and fallbackFor.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "requires")

  @Volatile
  private var constructorRef: Constructor<AuthorHeaderObject>? = null

  /**
   * A capacity of 40 is the exact length of the result: 21 characters of prefix, 18 of class name
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthorHeaderObject").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): AuthorHeaderObject {
    var label: String? = null
    var author: Author? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    // All bits start set. Reading requires clears bit 2 (4) and reading fallbackFor clears bit 3
    // (8). JSON with only fallbackFor gives -9, so the constructor uses its default for requires.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        // An explicit null author fails here, while an absent author fails later with
        // missingProperty.
        1 -> author = authorAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("author", "author", reader)
        2 -> {
          requires = listOfStringAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("requires", "requires", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask0 = mask0 and 8.inv()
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
    val localConstructor: Constructor<AuthorHeaderObject> =
        this.constructorRef ?:
        Util.lookupDefaultsConstructor(AuthorHeaderObject::class.java).also { this.constructorRef = it }
    // The null after mask0 fills the constructor's trailing marker parameter.
    return localConstructor.newInstance(
        label,
        author ?: throw Util.missingProperty("author", "author", reader),
        requires,
        fallbackFor,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AuthorHeaderObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("author")
    authorAdapter.toJson(writer, value.author)
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)
    writer.endObject()
  }
}
