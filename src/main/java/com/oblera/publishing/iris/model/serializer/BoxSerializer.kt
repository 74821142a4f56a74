/*
 * Maps a box's JSON "type" field to the matching Box subclass serializer, and supplies a
 * MalformedBox as the fallback object for a malformed element. selectDeserializer is a plain
 * lookup on the type string, and fallbackObject builds its placeholder from the same element's
 * "type" and "subtype" values.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.article.serializers.JsonContentPolymorphicWithFallbackSerializer
import com.oblera.publishing.iris.model.flexbox.AdBox
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.BundleBox
import com.oblera.publishing.iris.model.flexbox.DummyBox
import com.oblera.publishing.iris.model.flexbox.FollowButtonBox
import com.oblera.publishing.iris.model.flexbox.ImageBox
import com.oblera.publishing.iris.model.flexbox.MalformedBox
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.TextBox
import com.oblera.publishing.iris.model.flexbox.UnknownBox
import com.oblera.publishing.iris.model.flexbox.UrlBox
import com.oblera.publishing.iris.model.flexbox.VerticalVideoCarouselBox
import com.oblera.publishing.iris.model.flexbox.VideoBox
import com.oblera.publishing.iris.model.flexbox.WeatherBox
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Custom deserializer for [Box]. We need to be able to
 * distinguish between the different types of boxes in order to
 * deserialize the data correctly.
 */
class BoxSerializer : JsonContentPolymorphicWithFallbackSerializer<Box>(Box::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Box> {
        // Matching is exact and case-sensitive, so "Image" or a missing "type" both fall to
        // UnknownBox, and a non-object element makes jsonObject throw before any match is tried.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "image" -> ImageBox.serializer()
            "text" -> TextBox.serializer()
            "video" -> VideoBox.serializer()
            "vertical-video-carousel-v2" -> VerticalVideoCarouselBox.serializer()
            "url" -> UrlBox.serializer()
            "box" -> StandardBox.serializer()
            "ad" -> AdBox.serializer()
            "bundle" -> BundleBox.serializer()
            "dummy" -> DummyBox.serializer()
            "weather" -> WeatherBox.serializer()
            "followButton" -> FollowButtonBox.serializer()
            else -> {
                UnknownBox.serializer()
            }
        }
    }

    /**
     * serializerName and exception are ignored; the result keeps only type and subtype as strings,
     * each null when its key is absent, so {"type":"video"} gives MalformedBox("video", null). A
     * non-primitive type value makes jsonPrimitive throw here.
     */
    override fun fallbackObject(serializerName: String, malformedJson: JsonElement, exception: Exception): Box? =
        MalformedBox(
            malformedJson.jsonObject["type"]?.jsonPrimitive?.content,
            malformedJson.jsonObject["subtype"]?.jsonPrimitive?.content
        )
}
