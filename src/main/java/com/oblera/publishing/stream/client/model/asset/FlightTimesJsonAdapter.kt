/*
 * Reads and writes FlightTimes as a JSON object with optional "start" and "end" longs. fromJson
 * records in a bit mask which keys appeared. When both appeared it calls the constructor directly;
 * otherwise it calls the constructor Kotlin provides for default arguments, so the class's own
 * defaults fill the absent keys. toJson always writes both names.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlightTimesJsonAdapter(moshi: Moshi) : JsonAdapter<FlightTimes>() {
  /**
   * Index order matches the when branches in fromJson: 0 is start and 1 is end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "start")

  @Volatile
  private var constructorRef: Constructor<FlightTimes>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FlightTimes").append(')') }

  override fun fromJson(reader: JsonReader): FlightTimes {
    var start: Long? = null
    var end: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = nullableLongAdapter.fromJson(reader)
          // Clears bit 0 even when the value is JSON null, so an explicit null is passed on
          // instead of a default.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          end = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 and 1 are both cleared from -1. If only "start" appeared, mask0 stays
    // 0xfffffffe and the else branch lets end take its default.
    if (mask0 == 0xfffffffcL.toInt()) {
      return FlightTimes(start, end)
    } else {
      // Looked up on first need and cached; @Volatile makes the cached constructor visible to
      // other threads.
      val localConstructor: Constructor<FlightTimes> = this.constructorRef ?:
          FlightTimes::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing mask tells the constructor which parameters, by still-set bit, take their
      // defaults.
      return localConstructor.newInstance(
          start,
          end,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FlightTimes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    nullableLongAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableLongAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
