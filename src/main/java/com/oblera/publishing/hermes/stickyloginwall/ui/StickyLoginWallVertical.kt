/*
 * Draws a full-width login wall that switches between a collapsed and an expanded layout, keeping
 * the collapsed flag as local Compose state seeded from a parameter. That flag selects the minimum
 * height, the arrow icon and which child composable draws the content. Each child reports toggles
 * through updateCollapsed, which writes the state and then forwards the new value to the caller's
 * listener. The background color comes from the optional theme configuration, or from a default
 * resource when it is absent.
 */
package com.oblera.publishing.hermes.stickyloginwall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.stickyloginwall.R
import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

@Preview
@Composable
fun PreviewStickyLoginWallVerticalCollapsed() {
    // The previews pass a null configuration, so they show the default background color and use
    // no-op listeners.
    return StickyLoginWallVertical(
        isTablet = false,
        initiallyCollapsed = true,
        null,
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallVerticalExpanded() {
    StickyLoginWallVertical(
        isTablet = false,
        initiallyCollapsed = false,
        null,
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallVerticalCollapsedTablet() {
    StickyLoginWallVertical(
        isTablet = true,
        initiallyCollapsed = true,
        null,
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallVerticalExpandedTablet() {
    StickyLoginWallVertical(
        isTablet = true,
        initiallyCollapsed = false,
        null,
        {},
        {},
        {}
    )
}

@Composable
fun StickyLoginWallVertical(
    isTablet: Boolean,
    initiallyCollapsed: Boolean,
    configuration: StickyLoginWallThemeConfiguration?,
    onCollapseClickListener: (isCollapsed: Boolean) -> Unit,
    onLoginClickListener: () -> Unit,
    onFooterClickListener: () -> Unit,
) {
    // The remember call has no key, so a later change to initiallyCollapsed is ignored; only the
    // first composition and user toggles set the state.
    val isCollapsed = remember { mutableStateOf(initiallyCollapsed) }

    // defaultMinSize only sets a floor, so taller content can still grow the bar. Padding comes
    // after background, so the 16dp inset sits inside the colored area.
    val modifier = Modifier.then(
        Modifier
            .defaultMinSize(
                minHeight = dimensionResource(
                    id = if (isCollapsed.value) {
                        R.dimen.sticky_login_wall_height_collapsed
                    } else {
                        R.dimen.sticky_login_wall_height_expanded
                    }
                )
            )
            .fillMaxWidth()
            .background(
                color = colorResource(
                    id = configuration?.backgroundColorRes
                        ?: R.color.default_sticky_login_wall_background_color
                )
            )
            .padding(16.0.dp)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The painter is resolved once here so either child draws the arrow that matches the
        // current state.
        val arrowPainter = painterResource(
            id = if (isCollapsed.value) {
                R.drawable.ic_sticky_login_collapsed_arrow
            } else {
                R.drawable.ic_sticky_login_expanded_arrow
            }
        )
        if (!isCollapsed.value) {
            // updateCollapsed sets the state before notifying the listener. Collapsing passes
            // true, the next recomposition takes the else branch, and the listener receives true.
            StickyLoginWallExpanded(
                configuration = configuration,
                arrowPainter = arrowPainter,
                isTablet = isTablet,
                isCollapsed = isCollapsed.value,
                updateCollapsed = {
                    isCollapsed.value = it
                    onCollapseClickListener(it)
                },
                onLoginClickListener = onLoginClickListener,
                onFooterClickListener = onFooterClickListener
            )
        } else {
            // The footer listener is not passed here, so it is handed only to the expanded layout.
            StickyLoginWallCollapsed(
                configuration = configuration,
                arrowPainter = arrowPainter,
                isTablet = isTablet,
                isCollapsed = isCollapsed.value,
                updateCollapsed = {
                    isCollapsed.value = it
                    onCollapseClickListener(it)
                },
                onLoginClickListener = onLoginClickListener
            )
        }
    }
}
