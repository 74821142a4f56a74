/*
 * Title, description and image used to promote an article.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * All three default to null, so any subset of them may be present.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class PromotionContent(
    val title: Text? = null,
    val description: Text? = null,
    val imageAsset: ImageAsset? = null,
)
