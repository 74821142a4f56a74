/*
 * Describes one tab bar entry, whose visual style is optional and defaults to null.
 */
package com.oblera.publishing.hermes.core.section.model

data class TabBarItem(
    val text: String,
    val url: String,
    val type: String,
    val trackingName: String,
    val theme: String?,
    val style: TabBarStyle? = null,
)
