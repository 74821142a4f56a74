package com.oblera.publishing.hermes.configuration.shortcuts

import androidx.annotation.DrawableRes

/**
 * An app shortcut on the launcher, opening [url] in the app.
 */
data class Shortcut(
    val id: String,
    val name: String,
    val url: String,
    @DrawableRes val iconRes: Int,
)
