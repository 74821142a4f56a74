/*
 * Models a push-topic component that holds a topic string plus separate metadata for its enabled
 * and disabled states, readable by both kotlinx.serialization and Moshi.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "enabled" and "disabled" map onto the two metadata properties under both
 * libraries.
 */
@Serializable
@SerialName(PushTopicObject.TYPE)
data class PushTopicObject(
    val topic: String,
    @SerialName("enabled") @Json(name = "enabled") val enabledMetadata: TopicMetadataEntity,
    @SerialName("disabled") @Json(name = "disabled") val disabledMetadata: TopicMetadataEntity,
    override val internalType: String = TYPE,
    override val requires: List<String> = IrisObject.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = IrisObject.FALLBACK_FOR_DEFAULT,
) : IrisObject() {

    companion object {
        /**
         * Serves as the kotlinx serial name and as the default internalType, so both match unless
         * a caller passes another internalType.
         */
        const val TYPE = "pushTopic"
    }
}
