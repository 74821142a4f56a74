package com.oblera.publishing.hermes.ui.common

import kotlinx.serialization.Serializable

/**
 * A followable item as the screens show it: what it is ([id], [itemType], [provider]), where it is
 * followed ([context], the string of a [Context]), its title, notification importance and whether
 * the user follows it.
 */
@Serializable
data class UiFollowItem(
    val id: String,
    val notificationImportanceLevel: Int,
    val provider: String?,
    val context: String,
    val itemType: String,
    val title: String,
    val isFollowed: Boolean,
) {
    /** Where an item is followed. */
    sealed class Context(val context: String) {
        object Article : Context("article")
        object Podcast : Context("podcast")
        object WorldCup2022 : Context("worldcup2022")
        object Sport : Context("sport")
        class Default(context: String) : Context(context)

        override fun equals(other: Any?): Boolean = other is Context && other.context == context

        override fun hashCode(): Int = context.hashCode()

        companion object {
            fun contextFromString(context: String): Context =
                listOf(Article, Podcast, WorldCup2022, Sport).firstOrNull { it.context == context } ?: Default(context)
        }
    }
}
