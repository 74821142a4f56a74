/*
 * Holds the fixed toolbar menu entries, each a ToolbarMenuItem.Standard pairing a menu id with a
 * title string and an optional icon drawable. All seven entries are marked visible. Each is
 * created once as a property of the HermesMenuItems singleton, so every reference to an entry
 * returns the same instance.
 */
package com.oblera.publishing.hermes.toolbar.menu

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

object HermesMenuItems {
    /**
     * Each entry is an anonymous object whose values are resource ids, not resolved strings or
     * drawables.
     */
    val search =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_search
            override val titleResId = R.string.search
            override val iconResId = R.drawable.ic_search
            override val visible = true
        }

    val settings =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_settings
            override val titleResId = R.string.settings
            override val iconResId = R.drawable.ic_settings_filled
            override val visible = true
        }

    val podcast =
        object : ToolbarMenuItem.Standard {
            override val id: Int = R.id.menu_podcast
            override val titleResId = R.string.podcast_title
            override val iconResId = R.drawable.ic_medium_headphones
            override val visible = true
        }

    val pushSettings =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_push_settings
            override val titleResId = R.string.menu_item_push_settings
            override val iconResId = R.drawable.ic_notification
            override val visible = true
        }

    val tipUs =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_tip_us
            override val titleResId = R.string.menu_item_tip_us
            // tipUs is the only entry here without an icon resource, and iconResId is null for it.
            override val iconResId = null
            override val visible = true
        }

    val share =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_share
            override val titleResId = R.string.share_title
            override val iconResId = R.drawable.ic_share
            override val visible = true
        }

    val benefitCard =
        object : ToolbarMenuItem.Standard {
            override val id = R.id.menu_benefit_card
            override val titleResId = R.string.benefit_card
            override val iconResId = R.drawable.ic_benefit
            override val visible = true
        }
}
