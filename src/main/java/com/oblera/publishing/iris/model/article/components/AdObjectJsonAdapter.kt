/*
 * Converts AdObject values to and from JSON objects with four fields. fromJson reads each known
 * name with its typed adapter, rejects explicit nulls, and records in a bit mask which fields
 * appeared. It then calls AdObject's synthetic defaults constructor by reflection, so fields left
 * out of the JSON take the defaults declared on the class. The constructor is looked up once and
 * cached for later calls. toJson writes all four fields in a fixed order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.AdVariant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdObject>() {
    /**
     * Volatile so that a lookup done on one thread is seen by others; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdObject>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("variants", "subtype", "requires", "fallbackFor")

    private val listOfAdVariantAdapter: JsonAdapter<List<AdVariant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdVariant::class.java), emptySet(), "variants")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtype")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AdObject").append(')')
    }

    override fun fromJson(reader: JsonReader): AdObject {
        var variants: List<AdVariant>? = null
        var subtype: String? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A set low bit marks a field still missing: bit 0 is variants, bit 1 subtype, bit 2
        // requires and bit 3 fallbackFor. Starting from -1, which is all ones, treats every field
        // as absent until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    variants = listOfAdVariantAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("variants", "variants", reader)
                    // Clearing bit 0 tells the defaults constructor to use the value read for
                    // variants. For example, reading only variants and subtype leaves mask0 at -4,
                    // whose set bits 2 and 3 select the declared defaults for requires and
                    // fallbackFor.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtype = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subtype", "subtype", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requires", "requires", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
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
        val localConstructor: Constructor<AdObject> = this.constructorRef ?:
            Util.lookupDefaultsConstructor(AdObject::class.java).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask. The trailing null
        // fills the final marker parameter, and any field that was not read is passed as null and
        // replaced by its default.
        return localConstructor.newInstance(
            variants,
            subtype,
            requires,
            fallbackFor,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AdObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variants")
        listOfAdVariantAdapter.toJson(writer, value.variants)
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
