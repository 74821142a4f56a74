/*
 * Decodes a widget layout from JSON by trying the box layout form first and keeping anything it
 * cannot parse as text.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.flexboxer.model.BoxLayout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetLayoutAdapter(val moshi: Moshi) : JsonAdapter<WidgetLayout>() {

    override fun fromJson(reader: JsonReader): WidgetLayout {
        // The whole value is buffered so it can be reused for the text fallback, because the
        // reader cannot rewind.
        val jsonValue = reader.readJsonValue()
        return try {
            val boxLayoutAdapter = moshi.adapter(BoxLayout::class.java)
            val boxLayout = boxLayoutAdapter.fromJsonValue(jsonValue)
            // A JSON null ends up as WidgetStringLayout("null"), whether the adapter throws or
            // returns null here.
            WidgetLayout.WidgetBoxLayout(boxLayout!!)
        } catch (exp: Exception) {
            // Anything that isn't a box layout is kept as its string form
            WidgetLayout.WidgetStringLayout(jsonValue.toString())
        }
    }

    override fun toJson(writer: JsonWriter, value: WidgetLayout?) {
        throw NotImplementedError("not implemented")
    }
}
