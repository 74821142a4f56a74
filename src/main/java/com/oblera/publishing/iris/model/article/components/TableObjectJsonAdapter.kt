/*
 * Converts a TableObject to and from a JSON object with the keys rows, headers, requires and
 * fallbackFor. fromJson reads the known keys into local variables, skips unknown keys, and tracks
 * in a bit mask which defaulted properties appeared. The cached defaults constructor then fills
 * rows, requires and fallbackFor from their declared defaults when they are absent, while headers
 * must be present. toJson writes all four keys every time.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.Headers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TableObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TableObject>() {
    /**
     * The indexes follow this order: rows is 0, headers is 1, requires is 2 and fallbackFor is 3.
     * Each index matches the bit that is cleared in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rows", "headers",
            "requires", "fallbackFor")

    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(), "rows")

    private val headersAdapter: JsonAdapter<Headers> = moshi.adapter(Headers::class.java,
            emptySet(), "headers")

    /**
     * This one adapter is used for both requires and fallbackFor.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requires")

    @Volatile
    private var constructorRef: Constructor<TableObject>? = null

    /**
     * 33 is the exact length of GeneratedJsonAdapter(TableObject).
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TableObject").append(')')
    }

    public override fun fromJson(reader: JsonReader): TableObject {
        var rows: List<List<String>>? = null
        var headers: Headers? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // Bit n stands for constructor parameter n. Bit 1 (headers) is never cleared because
        // headers has no default. For example, input with only headers and fallbackFor clears bit
        // 3 and gives 0xfffffff7, so rows and requires take emptyList() and REQUIRES_DEFAULT.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
              // A key that is present with a JSON null throws instead of falling back to the
              // default, here and for the other keys.
              0 -> {
                // rows.bind()
                rows = listOfListOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rows", "rows", reader)
                mask = mask and 0xfffffffe.toInt()
              }
              1 -> {
                // headers.bind()
                headers = headersAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("headers", "headers", reader)
              }
              2 -> {
                // requires.bind()
                requires = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requires", "requires", reader)
                mask = mask and 0xfffffffb.toInt()
              }
              3 -> {
                // fallbackFor.bind()
                fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                mask = mask and 0xfffffff7.toInt()
              }
            }
        }
        reader.endObject()
        // The lookup happens only on the first fromJson call; later calls reuse the stored
        // constructor.
        val localConstructor: Constructor<TableObject> = this.constructorRef ?:
                Util.lookupDefaultsConstructor(TableObject::class.java).also {
                    this.constructorRef = it
                }
        // The final null fills the defaults constructor's marker parameter. A missing headers key
        // throws here, after endObject.
        val result = localConstructor.newInstance(rows,
                headers ?: throw Util.missingProperty("headers", "headers", reader),
                requires,
                fallbackFor,
                mask,
                null)
        return result
    }

    public override fun toJson(writer: JsonWriter, value: TableObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written out as well, so the output always contains all four keys.
        writer.beginObject()
        writer.name("rows")
        listOfListOfStringAdapter.toJson(writer, value.rows)
        writer.name("headers")
        headersAdapter.toJson(writer, value.headers)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
