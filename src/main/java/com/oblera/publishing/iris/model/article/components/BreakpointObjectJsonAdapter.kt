/*
 * Converts BreakpointObject to and from a JSON object that holds only the requires and fallbackFor
 * string lists. fromJson reads keys by their index in options, skips unknown ones and tracks in a
 * bit mask which lists were given. It then builds the result through a defaults constructor that
 * is looked up once and cached in constructorRef. toJson writes both lists back under the same
 * names.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BreakpointObjectJsonAdapter(moshi: Moshi) : JsonAdapter<BreakpointObject>() {
 /**
  * The position of each name is the index selectName returns below; other keys are skipped.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("requires", "fallbackFor")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

  @Volatile
  private var constructorRef: Constructor<BreakpointObject>? = null

  /**
   * 38 is the exact length: 21 characters for the prefix, 16 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BreakpointObject").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): BreakpointObject {
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    // Bit n stands for constructor parameter n (internalType, requires, fallbackFor); a set bit
    // takes the default, so internalType stays TYPE.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A list that is present but null is rejected, not replaced by the default.
          requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requires", "requires", reader)
          mask = mask and 0x2.inv()
        }
        1 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If two threads race on first use, the lookup simply runs more than once before one result is
    // kept.
    val localConstructor: Constructor<BreakpointObject> = this.constructorRef
        ?: Util.lookupDefaultsConstructor(BreakpointObject::class.java).also { this.constructorRef = it }
    // For {"requires":["a"]} the mask is -1 and ~2 = -3, so requires is passed in while
    // fallbackFor and internalType take their defaults.
    return localConstructor.newInstance(null, requires, fallbackFor, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value: BreakpointObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)
    writer.endObject()
  }
}
