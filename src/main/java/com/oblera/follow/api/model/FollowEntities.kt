package com.oblera.follow.api.model

import kotlinx.serialization.Serializable

/** A followed item as the follow API gives it and the local store keeps it. */
@Serializable
data class FollowedItemEntity(
    val id: String,
    val type: String,
    val namespace: String? = null,
    val context: String,
    val title: String = "",
    val importance: Int = 0,
)

/** An article of a followed item, newest first. */
@Serializable
data class FollowedArticleEntity(
    val id: String,
    val type: String,
    val title: String? = null,
    val published: String? = null,
)

@Serializable
data class FollowedArticlesEntity(val items: List<FollowedArticleEntity> = emptyList())

/** One relation of a user to an item, as the follow API sets it. */
@Serializable
data class RelationItemEntity(
    val owner: String,
    val metadata: RelationMetadataEntity,
    val user: RelationUserEntity,
    val identity: RelationIdentityEntity,
)

@Serializable
data class RelationMetadataEntity(
    val title: String? = null,
    val priority: Int? = null,
    val pushSettingName: String? = null,
    val pushSettingValue: Int? = null,
)

@Serializable
data class RelationUserEntity(val userId: String)

@Serializable
data class RelationIdentityEntity(
    val id: String,
    val context: String,
    val namespace: String? = null,
    val type: String,
)

/** The topics to suggest: those followed lately and the most followed, with the user's state. */
data class RecentPopularTopics(
    val recentItems: List<com.oblera.publishing.hermes.ui.common.UiFollowItem>,
    val popularItems: List<com.oblera.publishing.hermes.ui.common.UiFollowItem>,
)
