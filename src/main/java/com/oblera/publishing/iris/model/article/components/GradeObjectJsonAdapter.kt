/*
 * Converts a GradeObject to and from a JSON object with Moshi, using the same read, mask and
 * construct sequence as the gallery adapter. Known keys are decoded by type, unknown ones are
 * skipped, and the object is built through the cached Kotlin defaults constructor. grade is the
 * one required value, while requires and fallbackFor take their declared defaults when absent.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GradeObjectJsonAdapter(moshi: Moshi) : JsonAdapter<GradeObject>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "grade",
        "requires",
        "fallbackFor",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "grade",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires",
    )

    /**
     * Cached after the first parse; the volatile write makes the stored constructor visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GradeObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GradeObject)"

    override fun fromJson(reader: JsonReader): GradeObject {
        // grade has no mask bit to clear, because a missing grade is rejected just before
        // construction.
        var grade: Double? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A cleared bit tells the defaults constructor that the parameter was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    grade = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("grade", "grade", reader)
                }
                1 -> {
                    // grade and internalType keep bits 0 and 1 set, requires owns bit 2 and
                    // fallbackFor owns bit 3. Reading only fallbackFor gives mask = -1 & ~8 = -9.
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    mask = mask and 4.inv()
                }
                2 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Any key outside options is consumed, both name and value, so the loop can
                    // move on to the next one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<GradeObject> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(GradeObject::class.java).also {
            this.constructorRef = it
        }
        // With no grade key, missingProperty reports the reader's path and nothing is built. The
        // null second argument is internalType, which is never read from JSON and so gets its
        // declared default.
        return localConstructor.newInstance(grade ?: throw Util.missingProperty("grade",
            "grade", reader), null, requires, fallbackFor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GradeObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names match options, so whatever toJson writes, fromJson can read back.
        writer.beginObject()
        writer.name("grade")
        doubleAdapter.toJson(writer, value.grade)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
