/*
 * Converts RunningHeadObject to and from JSON with Moshi: three optional colour strings plus the
 * requires and fallbackFor lists. fromJson collects the five values, tracking in a bit mask which
 * lists were present, and then calls a lazily cached reflective defaults constructor, so absent
 * lists take the class's defaults while absent colours stay null. toJson writes all five keys in
 * declaration order, using one nullable string adapter and one list adapter obtained from Moshi at
 * construction.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunningHeadObjectJsonAdapter(moshi: Moshi) : JsonAdapter<RunningHeadObject>() {
    /**
     * Option indices 0 to 4 follow the constructor's parameter order, which is also the bit
     * position used for each list in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primarySectionTextColor",
        "primarySectionBgColor",
        "darkSectionBgColor",
        "requires",
        "fallbackFor"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "primarySectionTextColor"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "requires"
    )

    /**
     * Volatile so that a constructor stored by one thread is visible to others; concurrent first
     * calls may each perform the lookup before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<RunningHeadObject>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RunningHeadObject").append(')')
    }

    override fun fromJson(reader: JsonReader): RunningHeadObject {
        var mask: Int = -1

        var requires: List<String>? = null
        var fallbackfor: List<String>? = null
        reader.beginObject()
        var primarySectionTextColor: String? = null
        var primarySectionBgColor: String? = null
        var darkSectionBgColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A missing or null colour key leaves the value null; colours have no defaults, so
                // no mask bit is cleared for them.
                0 -> primarySectionTextColor = nullableStringAdapter.fromJson(reader)

                1 -> primarySectionBgColor = nullableStringAdapter.fromJson(reader)

                2 -> darkSectionBgColor = nullableStringAdapter.fromJson(reader)

                3 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requires", "requires", reader
                    )
                    // 0x8 is bit 3, matching the fourth parameter; if only requires appears, mask
                    // becomes 0xFFFFFFF7 and fallbackFor falls back to its default.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    fallbackfor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fallbackFor", "fallbackFor", reader
                    )
                    mask = mask and 0x10.inv()
                }

            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies defaults for every field whose mask bit is still set.
        var localConstructor: Constructor<RunningHeadObject>? = constructorRef
        if (localConstructor == null) {
            localConstructor = Util.lookupDefaultsConstructor(RunningHeadObject::class.java)
            constructorRef = localConstructor
        }
        // Arguments follow the synthetic constructor's layout: the five properties, then the mask,
        // then a null marker argument.
        return localConstructor.newInstance(
            primarySectionTextColor, primarySectionBgColor, darkSectionBgColor,
            requires, fallbackfor, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: RunningHeadObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primarySectionTextColor")
        // A null colour goes through the nullable adapter; whether the key then appears with a
        // null value or is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.primarySectionTextColor)
        writer.name("primarySectionBgColor")
        nullableStringAdapter.toJson(writer, value.primarySectionBgColor)
        writer.name("darkSectionBgColor")
        nullableStringAdapter.toJson(writer, value.darkSectionBgColor)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }

}
