/*
 * Picks the UrlData subtype from which keys a JSON object contains rather than from a type field.
 * Any live-blog key selects LiveBlogObject.LiveBlogData, and anything else gets EnrichmentData.
 */
package com.oblera.publishing.iris.model.article.serializers

import com.oblera.publishing.iris.model.EnrichmentData
import com.oblera.publishing.iris.model.article.components.LiveBlogObject
import com.oblera.publishing.iris.model.article.components.UrlData
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object UrlDataSerializer : JsonContentPolymorphicSerializer<UrlData>(UrlData::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UrlData> {
        return when {
            isLiveBlogData(element) -> LiveBlogObject.LiveBlogData.serializer()
            else -> EnrichmentData.serializer()
        }
    }

    /**
     * Checks key presence only, not values. {"limit":null} counts as live-blog data, while {} or
     * an object with none of the five keys goes to EnrichmentData.
     */
    private fun isLiveBlogData(element: JsonElement): Boolean {
        return element.jsonObject.containsKey("id")
                || element.jsonObject.containsKey("publication")
                || element.jsonObject.containsKey("placement")
                || element.jsonObject.containsKey("limit")
                || element.jsonObject.containsKey("ads")
    }
}
