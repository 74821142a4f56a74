/*
 * Represents a tap on a menu entry as a tracking Event that wraps an Item. An Item's name serves
 * as its display text and, by default, its id. The Section subtype keeps a separate id and title.
 * The companion offers one shared, ready-made event for each fixed menu key.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

open class MenuItemClick(val item: Item) : Event() {
    override fun toString(): String = "MenuItemClick $item"

    open class Item(val name: String) {
        open fun id(): String = name

        data class Section(
            val sectionId: String,
            val sectionTitle: String
        ) : Item(sectionTitle) {
            /**
             * A section reports sectionId as its id, while its name, and so its toString, is
             * sectionTitle.
             */
            override fun id(): String = sectionId
        }

        override fun toString(): String = name

        companion object {
            const val LOGIN = "login"
            const val LOGOUT = "logout"
            const val SETTINGS = "settings"
            const val BENEFITS = "benefits"
            const val BOOKMARKS = "bookmarks"
            const val READ_HISTORY = "read-history"
            const val PUSH_HISTORY = "push-history"
            const val PODCAST = "podcast"
        }
    }

    companion object {
        val login = MenuItemClick(Item(Item.LOGIN))
        val logout = MenuItemClick(Item(Item.LOGOUT))
        val settings = MenuItemClick(Item(Item.SETTINGS))
        val bookmarks = MenuItemClick(Item(Item.BOOKMARKS))
        val readHistory = MenuItemClick(Item(Item.READ_HISTORY))
        val pushHistory = MenuItemClick(Item(Item.PUSH_HISTORY))
        val benefits = MenuItemClick(Item(Item.BENEFITS))
        val podcast = MenuItemClick(Item(Item.PODCAST))
    }
}
