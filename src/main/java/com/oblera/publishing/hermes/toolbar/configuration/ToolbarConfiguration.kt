package com.oblera.publishing.hermes.toolbar.configuration

/**
 * How the toolbar is styled: [usesRemoteToolbarStyle] takes its colours from the page themes
 * instead of the app's toolbar colour; [shouldUnderlineChange] lets screens show or hide the
 * line under it.
 */
data class ToolbarConfiguration(
    val usesRemoteToolbarStyle: Boolean = false,
    val shouldUnderlineChange: Boolean = false,
    /** Whether the feeds and web pages show the podcast front's item. */
    val showPodcastToolbarIcon: Boolean = false,
)
