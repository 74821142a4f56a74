/*
 * Returns a painter for the given drawable only in Compose inspection mode, such as previews, and
 * null when the app runs normally.
 */
package com.oblera.publishing.hermes.ui.common.utils

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

@Composable
fun debugPlaceholder(
    @DrawableRes resourceId: Int,
): Painter? = if (LocalInspectionMode.current) painterResource(resourceId) else null
