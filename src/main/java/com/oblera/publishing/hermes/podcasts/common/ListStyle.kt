/*
 * Immutable default colours for image borders and advertiser background and content, each
 * overridable by name or copy().
 */
package com.oblera.publishing.hermes.podcasts.common

import androidx.compose.ui.graphics.Color

data class ListStyle(
    val imageBorderColor: Color = Color(0x1A000000),
    val advertiserBackgroundColor: Color = Color(0xFF0067B4),
    val advertiserContentColor: Color = Color(0xFFFFFFFF),
)
