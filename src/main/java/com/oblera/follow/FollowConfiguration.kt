package com.oblera.follow

/**
 * How the app follows: the owner its relations are kept under, the item types it shows (all when
 * [allowedTypes] is empty, never those in [notAllowedTypes]) and whether the follow settings
 * screen links to the push settings.
 */
data class FollowConfiguration(
    val followOwner: String,
    val allowedTypes: List<String> = emptyList(),
    val notAllowedTypes: List<String> = emptyList(),
    val pushSettingsInFollowSettingsScreen: Boolean = false,
)
