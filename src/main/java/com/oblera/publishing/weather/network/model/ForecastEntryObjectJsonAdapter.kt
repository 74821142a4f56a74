/*
 * Reads and writes ForecastEntryObject as a JSON object through Moshi. fromJson collects the six
 * keys in any order into nullable locals, using one shared adapter per value type. Once the object
 * closes, it calls the data class constructor directly. Every property is required, so no defaults
 * mask or reflective constructor is needed. toJson writes the same six keys back in a fixed order.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastEntryObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastEntryObject>() {
    /**
     * selectName returns each key's position in this list, and the when branches in fromJson match
     * on it: datetime is 0 through windSpeed at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "symbol",
        "temperature", "feelsLike", "windDirection", "windSpeed")

    /**
     * Shared by datetime and symbol; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "datetime")

    /**
     * Shared by temperature, feelsLike and windDirection.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "temperature")

    /**
     * Used only for windSpeed.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "windSpeed")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ForecastEntryObject").append(')')
    }

    /**
     * A present key holding JSON null fails immediately with unexpectedNull. An absent key fails
     * only after the object ends, with missingProperty naming the first missing property in
     * argument order. Duplicate keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): ForecastEntryObject {
        var datetime: String? = null
        var symbol: String? = null
        var temperature: Int? = null
        var feelsLike: Int? = null
        var windDirection: Int? = null
        var windSpeed: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value lets unknown keys pass without error,
                    // even when they hold nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    datetime = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("datetime", "datetime", reader)
                }
                1 -> {
                    symbol = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("symbol", "symbol", reader)
                }
                2 -> {
                    temperature = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("temperature", "temperature", reader)
                }
                3 -> {
                    feelsLike = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feelsLike", "feelsLike", reader)
                }
                4 -> {
                    windDirection = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("windDirection", "windDirection", reader)
                }
                5 -> {
                    windSpeed = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("windSpeed", "windSpeed", reader)
                }
            }
        }
        reader.endObject()
        // Example: an object with datetime, symbol, temperature, feelsLike and windDirection but
        // no windSpeed passes the first five checks, and the sixth throws missingProperty for
        // windSpeed.
        return ForecastEntryObject(
            datetime = datetime ?: throw Util.missingProperty("datetime", "datetime", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
                reader),
            feelsLike = feelsLike ?: throw Util.missingProperty("feelsLike", "feelsLike", reader),
            windDirection = windDirection ?: throw Util.missingProperty("windDirection",
                "windDirection", reader),
            windSpeed = windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForecastEntryObject?) {
        // Writing null is refused; wrap this adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, in the same order as options.
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.datetime)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)
        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)
        writer.name("feelsLike")
        intAdapter.toJson(writer, value.feelsLike)
        writer.name("windDirection")
        intAdapter.toJson(writer, value.windDirection)
        writer.name("windSpeed")
        floatAdapter.toJson(writer, value.windSpeed)
        writer.endObject()
    }
}
