/*
 * Models a follow-topic component, mapping the JSON keys "id", "enabled" and "disabled" to
 * properties for both kotlinx.serialization and Moshi.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name is TYPE, so a polymorphic discriminator matches the default internalType.
 */
@Serializable
@SerialName(FollowTopicObject.TYPE)
data class FollowTopicObject(
    @SerialName("id") @Json(name = "id")
    val follow: Follow,
    @SerialName("enabled") @Json(name = "enabled")
    val enabledMetadata: TopicMetadataEntity,
    @SerialName("disabled") @Json(name = "disabled")
    val disabledMetadata: TopicMetadataEntity,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
) : IrisObject() {
    companion object {
        /**
         * Must be const to be usable in the class's SerialName annotation argument.
         */
        const val TYPE = "followTopic"
    }
}
