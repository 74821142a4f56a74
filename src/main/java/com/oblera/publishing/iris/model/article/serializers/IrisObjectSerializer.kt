/*
 * Chooses the concrete IrisObject deserializer for each article component from its JSON "type"
 * field, and turns components that fail into MalformedObject values. selectDeserializer maps each
 * known type string to one component class and sends every other value, including a missing field,
 * to UnsupportedObject. fallbackObject receives the serializer name, the raw element and the
 * exception, and keeps them together with the element's type and subtype.
 */
package com.oblera.publishing.iris.model.article.serializers

import com.oblera.publishing.iris.model.article.components.AdObject
import com.oblera.publishing.iris.model.article.components.BreakpointObject
import com.oblera.publishing.iris.model.article.components.CommentButtonObject
import com.oblera.publishing.iris.model.article.components.CommentObject
import com.oblera.publishing.iris.model.article.components.FactObject
import com.oblera.publishing.iris.model.article.components.FollowTopicObject
import com.oblera.publishing.iris.model.article.components.FollowedItemsObject
import com.oblera.publishing.iris.model.article.components.FollowedItemsObjectV2
import com.oblera.publishing.iris.model.article.components.GalleryObject
import com.oblera.publishing.iris.model.article.components.GradeObject
import com.oblera.publishing.iris.model.article.components.GroupObject
import com.oblera.publishing.iris.model.article.components.ImageObject
import com.oblera.publishing.iris.model.article.components.IntroObject
import com.oblera.publishing.iris.model.article.components.ListObject
import com.oblera.publishing.iris.model.article.components.MapObject
import com.oblera.publishing.iris.model.article.components.PlaceholderObject
import com.oblera.publishing.iris.model.article.components.PushTopicObject
import com.oblera.publishing.iris.model.article.components.SalesposterObject
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.UrlObject
import com.oblera.publishing.iris.model.article.components.VgEnrichmentObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.article.components.base.MalformedObject
import com.oblera.publishing.iris.model.article.components.base.UnsupportedObject
import com.oblera.publishing.iris.model.video.VideoObject
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Bound to IrisObject, so every selected strategy and every fallback result must be an IrisObject
 * subtype.
 */
internal class IrisObjectSerializer : JsonContentPolymorphicWithFallbackSerializer<IrisObject>(
    IrisObject::class
) {
    /**
     * The type is matched exactly and case-sensitively, so "Video" or "video " falls through to
     * UnsupportedObject just like an unknown name.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<IrisObject> {
         // jsonObject throws if the element is not a JSON object, and jsonPrimitive throws if type
         // is an object or array. A missing type gives null and a JSON null gives the string
         // "null", and both end in the else branch.
         return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "video" -> VideoObject.serializer()
            "breakpoint" -> BreakpointObject.serializer()
            "ad" -> AdObject.serializer()
            "fact" -> FactObject.serializer()
            "url" -> UrlObject.serializer()
            "placeholder" -> PlaceholderObject.serializer()
            "text" -> TextObject.serializer()
            "intro" -> IntroObject.serializer()
            "group" -> GroupObject.serializer()
            "image" -> ImageObject.serializer()
            "map" -> MapObject.serializer()
            "gallery" -> GalleryObject.serializer()
            "list" -> ListObject.serializer()
            "grade" -> GradeObject.serializer()
            "salesposter" -> SalesposterObject.serializer()
            "core-comments" -> CommentObject.serializer()
            "hermes-followed-items" -> FollowedItemsObject.serializer()
            "hermes-followed-items-v2" -> FollowedItemsObjectV2.serializer()
            "followTopic" -> FollowTopicObject.serializer()
            "pushTopic" -> PushTopicObject.serializer()
            "comment_button" -> CommentButtonObject.serializer()
            "vg-enrichment" -> VgEnrichmentObject.serializer()
            else -> UnsupportedObject.serializer()
        }
    }

    /**
     * For example, {"type":"image","subtype":"hero"} that fails yields a MalformedObject holding
     * the given serializer name, "image", "hero" and the exception.
     */
    override fun fallbackObject(serializerName: String, malformedJson: JsonElement, exception: Exception): IrisObject {
        // Absent type or subtype fields become null. A non-object element, or an object or array
        // under either key, still throws here, inside the fallback itself.
        val jsonObject = malformedJson.jsonObject
        val type = jsonObject["type"]?.jsonPrimitive?.content
        val subType = jsonObject["subtype"]?.jsonPrimitive?.content

        return MalformedObject(
            serializerName,
            type,
            subType,
            exception
        )
    }
}
