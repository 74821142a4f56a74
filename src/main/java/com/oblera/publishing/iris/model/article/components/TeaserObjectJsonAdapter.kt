/*
 * Converts TeaserObject values to and from JSON objects with Moshi, handing each of the seventeen
 * named keys to a child adapter that is created once from the Moshi instance. Reading stores keys
 * in locals in whatever order they arrive and records in a bitmask which defaultable list
 * parameters were supplied. It then builds the object through Kotlin's synthetic defaults
 * constructor, which is looked up by reflection once and cached. Writing emits every key in a
 * fixed order, however the object was read.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.Target
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.Access
import com.oblera.publishing.iris.model.article.ClientProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeaserObjectJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserObject>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches in fromJson. The masks 0x8000 and 0x10000 also assume that requires and fallbackFor
     * sit at constructor parameters 15 and 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subtype", "layout", "title", "text", "label",
        "timestamp", "target", "clientProperties", "theme", "image", "changes", "access", "kicker",
        "standfirst", "customProperties", "requires", "fallbackFor"
    )

    /**
     * The trailing string is only the field name Moshi uses in its error messages. This one
     * adapter also serves layout, timestamp and theme.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "subtype"
    )

    /**
     * Shared by title, text, label, kicker and standfirst.
     */
    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(
        Text::class.java,
        emptySet(), "title"
    )

    private val nullableTargetAdapter: JsonAdapter<Target?> = moshi.adapter(
        Target::class.java,
        emptySet(), "target"
    )

    private val nullableClientPropertiesAdapter: JsonAdapter<ClientProperties?> = moshi.adapter(
        ClientProperties::class.java,
        emptySet(), "clientProperties"
    )

    private val nullableImageObjectAdapter: JsonAdapter<ImageObject?> = moshi.adapter(
        ImageObject::class.java,
        emptySet(), "image"
    )

    private val nullableChangesAdapter: JsonAdapter<Changes?> = moshi.adapter(
        Changes::class.java,
        emptySet(), "changes"
    )

    private val nullableAccessAdapter: JsonAdapter<Access?> = moshi.adapter(
        Access::class.java,
        emptySet(), "access"
    )

    private val nullableCustomAboPropertiesAdapter: JsonAdapter<TeaserObject.CustomAboProperties?> =
        moshi.adapter(
            TeaserObject.CustomAboProperties::class.java,
            emptySet(), "customProperties"
        )

    /**
     * One adapter serves both requires and fallbackFor.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "requires"
    )

    /**
     * Holds the cached constructor lookup. Volatile makes a value stored by one thread visible to
     * others, and a race at most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserObject>? = null

    /**
     * A capacity of 34 is the exact result length: 21 characters for the prefix, 12 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TeaserObject").append(')')
    }

    override fun fromJson(reader: JsonReader): TeaserObject? {
        var subtype: String? = null
        var layout: String? = null
        var title: Text? = null
        var text: Text? = null
        var label: Text? = null
        var timestamp: String? = null
        var target: Target? = null
        var clientProperties: ClientProperties? = null
        var theme: String? = null
        var image: ImageObject? = null
        var changes: Changes? = null
        var access: Access? = null
        var kicker: Text? = null
        var standfirst: Text? = null
        var customProperties: TeaserObject.CustomAboProperties? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // All 32 bits start set, which tells the defaults constructor to use each parameter's
        // declared default. Reading a key clears its bit so the parsed value is used instead, and
        // only bits 15 and 16 are ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped before the next iteration.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> subtype = nullableStringAdapter.fromJson(reader)
                1 -> layout = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableTextAdapter.fromJson(reader)
                3 -> text = nullableTextAdapter.fromJson(reader)
                4 -> label = nullableTextAdapter.fromJson(reader)
                5 -> timestamp = nullableStringAdapter.fromJson(reader)
                6 -> {
                    target = nullableTargetAdapter.fromJson(reader)
                }
                7 -> {
                    clientProperties = nullableClientPropertiesAdapter.fromJson(reader)
                }
                8 -> {
                    theme = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    image = nullableImageObjectAdapter.fromJson(reader)
                }
                10 -> {
                    changes = nullableChangesAdapter.fromJson(reader)
                }
                11 -> {
                    access = nullableAccessAdapter.fromJson(reader)
                }
                12 -> {
                    kicker = nullableTextAdapter.fromJson(reader)
                }
                13 -> {
                    standfirst = nullableTextAdapter.fromJson(reader)
                }
                14 -> {
                    customProperties = nullableCustomAboPropertiesAdapter.fromJson(reader)
                }
                15 -> {
                    // An explicit JSON null is rejected here with a JsonDataException naming the
                    // path. An absent key instead leaves the local null and bit 15 set, so the
                    // constructor default applies.
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requires", "requires", reader
                    )
                    // 0x8000 is 1 shl 15. If both lists are present, the mask ends as -1 and not
                    // 0x18000, which is -98305.
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fallbackFor", "fallbackFor", reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // The first call pays for the reflective lookup and stores the result; later calls reuse
        // it.
        val localConstructor: Constructor<TeaserObject> = this.constructorRef
            ?: Util.lookupDefaultsConstructor(TeaserObject::class.java).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask, then null for
        // Kotlin's DefaultConstructorMarker parameter. A mismatch in count or types fails at run
        // time through reflection, not at compile time.
        return localConstructor.newInstance(
            subtype,
            layout,
            title,
            text,
            label,
            timestamp,
            target,
            clientProperties,
            theme,
            image,
            changes,
            access,
            kicker,
            standfirst,
            customProperties,
            requires,
            fallbackFor,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserObject?) {
        // Callers that need null support must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written on each call, even when its value is null. Whether a null actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value.subtype)

        writer.name("layout")
        nullableStringAdapter.toJson(writer, value.layout)

        writer.name("title")
        nullableTextAdapter.toJson(writer, value.title)

        writer.name("text")
        nullableTextAdapter.toJson(writer, value.text)

        writer.name("label")
        nullableTextAdapter.toJson(writer, value.label)

        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)

        writer.name("target")
        nullableTargetAdapter.toJson(writer, value.target)

        writer.name("clientProperties")
        nullableClientPropertiesAdapter.toJson(writer, value.clientProperties)

        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)

        writer.name("image")
        nullableImageObjectAdapter.toJson(writer, value.image)

        writer.name("changes")
        nullableChangesAdapter.toJson(writer, value.changes)

        writer.name("access")
        nullableAccessAdapter.toJson(writer, value.access)

        writer.name("kicker")
        nullableTextAdapter.toJson(writer, value.kicker)

        writer.name("standfirst")
        nullableTextAdapter.toJson(writer, value.standfirst)

        writer.name("customProperties")
        nullableCustomAboPropertiesAdapter.toJson(writer, value.customProperties)

        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)

        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)

        writer.endObject()
    }
}
