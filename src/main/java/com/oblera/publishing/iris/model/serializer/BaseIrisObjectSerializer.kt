/*
 * Picks the concrete deserializer for a BaseIrisObject by inspecting the raw JSON object before
 * decoding. Nodes with a "root" key are decided by "type" alone, while other nodes become a Box
 * when any box-specific key is present and an IrisObject otherwise.
 */
package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.BaseIrisObject
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.flexbox.Box
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Custom deserializer for [BaseIrisObject]. We need to be able to
 * distinguish between a root, an article and a box in order to
 * deserialize correctly.
 */
 class BaseIrisObjectSerializer :
    JsonContentPolymorphicSerializer<BaseIrisObject>(BaseIrisObject::class) {


    /**
     * For roots the key checks below are skipped, so a root with "children" but type "article"
     * still yields IrisObject; a non-object element makes jsonObject throw.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BaseIrisObject> {
        if (isRoot(element)) {
            val type = element.jsonObject["type"]?.jsonPrimitive?.content
            return if (type == "box") {
                Box.serializer()
            } else {
                IrisObject.serializer()
            }
        }

        if (isBox(element)) return Box.serializer()

        return IrisObject.serializer()

    }

    private fun isRoot(element: JsonElement) = element.jsonObject.containsKey("root")

    private fun isBox(element: JsonElement): Boolean {
        element.jsonObject.apply {

            // Only an object-valued "layout" counts here: {"layout":"row"} alone gives IrisObject,
            // while {"layout":{}} gives Box.
            return containsKey("tapAction") || containsKey("accessibility") || containsKey("textStyles")
                    || containsKey("imageStyles") || containsKey("children") || (containsKey("layout") && get("layout") is JsonObject)
        }
    }
}
