package com.oblera.follow

import com.oblera.follow.api.model.FollowedItemEntity
import com.oblera.publishing.iris.model.flexbox.Follow

/**
 * Where an item is followed; [context] is the name the follow API and the local store keep.
 */
sealed class FollowContext(val context: String) {
    object Article : FollowContext("article")
    object Podcast : FollowContext("podcast")
    object WorldCup2022 : FollowContext("worldcup2022")
    object Sport : FollowContext("sport")
    class Default(context: String) : FollowContext(context)

    override fun equals(other: Any?): Boolean = other is FollowContext && other.context == context

    override fun hashCode(): Int = context.hashCode()

    override fun toString(): String = context

    companion object {
        fun from(context: String): FollowContext =
            listOf(Article, Podcast, WorldCup2022, Sport).firstOrNull { it.context == context } ?: Default(context)

        /** A follow button follows a sport item in the sport context, anything else from articles. */
        fun from(follow: Follow): FollowContext = if (follow.type.startsWith(Sport.context)) Sport else Article

        fun fromEntity(entity: FollowedItemEntity): FollowContext = from(entity.context)
    }
}
