/*
 * Converts a DayObject to and from a JSON object with Moshi. fromJson reads keys in any order into
 * local nullable slots and hands each value to one of three field adapters, which are built once
 * from the Moshi instance. It then builds the object through a reflectively looked-up defaults
 * constructor, cached in constructorRef. toJson writes every property back under the same key
 * names. hours is the one property the JSON may omit; the other six are required.
 */
package com.oblera.publishing.weather.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayObject>() {
    /**
     * Key order here fixes the indexes selectName returns, and the when branches in fromJson match
     * on them: datetime is 0 and hours is 6. Reordering these keys means renumbering those
     * branches and the mask bit cleared for hours.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "sunrise",
        "sunset", "temperatureMax", "temperatureMin", "windDirection", "hours")

    /**
     * One String adapter serves datetime, sunrise and sunset; the trailing name argument only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "datetime")

    /**
     * Shared by temperatureMax, temperatureMin and windDirection.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "temperatureMax")

    /**
     * Decodes the hours array element by element through whichever adapter Moshi supplies for
     * ForecastEntryObject.
     */
    private val listOfForecastEntryObjectAdapter: JsonAdapter<List<ForecastEntryObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ForecastEntryObject::class.java),
        emptySet(), "hours")

    @Volatile
    private var constructorRef: Constructor<DayObject>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DayObject").append(')')
    }

    /**
     * A key present with a JSON null value fails at once with unexpectedNull. A required key that
     * never appears fails with missingProperty, but only after the object is closed. A repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): DayObject {
        var datetime: String? = null
        var sunrise: String? = null
        var sunset: String? = null
        var temperatureMax: Int? = null
        var temperatureMin: Int? = null
        var windDirection: Int? = null
        var hours: List<ForecastEntryObject>? = null
        // Every bit starts set, which tells the constructor to use that parameter's default; a bit
        // is cleared only when its value came from the JSON.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps the next key to its index in options, or to -1 when it matches none.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their whole value, including nested
                    // arrays and objects, so extra fields do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    datetime = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("datetime", "datetime", reader)
                }
                1 -> {
                    sunrise = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sunrise", "sunrise", reader)
                }
                2 -> {
                    sunset = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sunset", "sunset", reader)
                }
                3 -> {
                    temperatureMax = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("temperatureMax", "temperatureMax", reader)
                }
                4 -> {
                    temperatureMin = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("temperatureMin", "temperatureMin", reader)
                }
                5 -> {
                    windDirection = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("windDirection", "windDirection", reader)
                }
                6 -> {
                    hours = listOfForecastEntryObjectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hours", "hours", reader)
                    // Bit 6 belongs to hours, the seventh parameter: 0xffffffff and 0xffffffbf
                    // clears only the 0x40 bit, so the constructor takes the parsed list instead
                    // of the default.
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The first call looks the constructor up by reflection and stores it; later calls reuse
        // the stored one.
        val localConstructor: Constructor<DayObject> = this.constructorRef ?:
                Util.lookupDefaultsConstructor(DayObject::class.java).also {
            this.constructorRef = it
        }
        // Arguments follow the constructor's parameter order. hours may still be null here, in
        // which case bit 6 is still set and the default applies, whereas any of the six required
        // values that is missing throws missingProperty.
        return localConstructor.newInstance(
            datetime ?: throw Util.missingProperty("datetime", "datetime", reader),
            sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
            sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
            temperatureMax ?: throw Util.missingProperty("temperatureMax", "temperatureMax",
                reader),
            temperatureMin ?: throw Util.missingProperty("temperatureMin", "temperatureMin",
                reader),
            windDirection ?: throw Util.missingProperty("windDirection", "windDirection", reader),
            hours,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DayObject?) {
        // Null is rejected rather than written as JSON null; callers that need JSON null go
        // through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time, in a fixed order, so the output always contains
        // hours.
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.datetime)
        writer.name("sunrise")
        stringAdapter.toJson(writer, value.sunrise)
        writer.name("sunset")
        stringAdapter.toJson(writer, value.sunset)
        writer.name("temperatureMax")
        intAdapter.toJson(writer, value.temperatureMax)
        writer.name("temperatureMin")
        intAdapter.toJson(writer, value.temperatureMin)
        writer.name("windDirection")
        intAdapter.toJson(writer, value.windDirection)
        writer.name("hours")
        listOfForecastEntryObjectAdapter.toJson(writer, value.hours)
        writer.endObject()
    }
}
