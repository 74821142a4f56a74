/*
 * Converts a PageHeaderContent to and from a JSON object with four optional members. fromJson
 * starts every field at null, assigns whatever each known name's adapter returns, including a JSON
 * null, and skips unknown names. An empty object therefore yields an instance with all four fields
 * null. showWeather and showUserMenu share one boxed Boolean adapter, and toJson writes all four
 * names in option order.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.article.CreationTeaser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageHeaderContentJsonAdapter(moshi: Moshi) : JsonAdapter<PageHeaderContent>() {

        override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(")
            .append("PageHeaderContent").append(')').toString()

        /**
         * Indices follow this order: logo=0, url=1, showWeather=2, showUserMenu=3.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("logo", "url",
            "showWeather", "showUserMenu")

        private val imageAdapter: JsonAdapter<CreationTeaser.Image?> =
            moshi.adapter(CreationTeaser.Image::class.java,
            emptySet(), "logo")

        private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

        /**
         * The boxed Boolean type lets a JSON null through as null instead of failing, for both
         * flags.
         */
        private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showWeather")

        override fun fromJson(reader: JsonReader): PageHeaderContent {
            var logo: CreationTeaser.Image? = null
            var url: String? = null
            var showWeather: Boolean? = null
            var showUserMenu: Boolean? = null
            reader.beginObject()
            // A repeated name overwrites the earlier value, so the last value for a name wins.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        logo = imageAdapter.fromJson(reader)
                    }
                    1 -> {
                        url = stringAdapter.fromJson(reader)
                    }
                    2 -> {
                        showWeather = booleanAdapter.fromJson(reader)
                    }
                    3 -> {
                        showUserMenu = booleanAdapter.fromJson(reader)
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Unlike PageControlJsonAdapter, no missing-property check is made here, because every
            // constructor parameter accepts null.
            return PageHeaderContent(
                logo = logo,
                url = url,
                showWeather = showWeather,
                showUserMenu = showUserMenu
            )
        }

        /**
         * A null field is written as a JSON null, and the writer's serializeNulls setting decides
         * whether its name is kept.
         */
        override fun toJson(writer: JsonWriter, value: PageHeaderContent?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("logo")
            imageAdapter.toJson(writer, value.logo)
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("showWeather")
            booleanAdapter.toJson(writer, value.showWeather)
            writer.name("showUserMenu")
            booleanAdapter.toJson(writer, value.showUserMenu)
            writer.endObject()
        }
    }
