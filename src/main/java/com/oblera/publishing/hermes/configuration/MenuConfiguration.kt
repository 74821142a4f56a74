package com.oblera.publishing.hermes.configuration

/**
 * Which entries the drawer and the menu offer.
 *
 * @param menuIcons the icons of the menu's sections, by their icon key
 */
data class MenuConfiguration(
    val menuIcons: Map<String, MenuIcon> = emptyMap(),
    val benefitsForSubscribers: BenefitsForSubscribers = BenefitsForSubscribers.Disabled,
    val bookmarksEnabled: Boolean = true,
    val readHistoryEnabled: Boolean = true,
    val podcastsEnabled: Boolean = true,
    val drawerSettingsEnabled: Boolean = true,
    val drawerPushHistoryEnabled: Boolean = true,
)
