/*
 * Picks one of two sticky login wall layouts from the device type and screen orientation, then
 * passes them a theme configuration read from a state flow along with the click callbacks. Tablets
 * always get the vertical layout, and phones get the horizontal one only in landscape. The four
 * previews cover the collapsed and expanded states on phone and tablet, each with a null theme.
 */
package com.oblera.publishing.hermes.stickyloginwall.ui

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun StickyLoginWall(
    isTablet: Boolean,
    isCollapsed: Boolean,
    stickyLoginWallThemeConfigurationStateFlow: MutableStateFlow<StickyLoginWallThemeConfiguration?>,
    onCollapseClickListener: ((isCollapsed: Boolean) -> Unit),
    onLoginClickListener: () -> Unit,
    onFooterClickListener : () -> Unit
) {
    // Collection is lifecycle aware, so it pauses while the lifecycle is below started and each
    // new emission recomposes the wall; a null value is passed on unchanged to the chosen layout.
    val stickyLoginWallThemeConfiguration =
        stickyLoginWallThemeConfigurationStateFlow.collectAsStateWithLifecycle().value

    if (isTablet) {
        StickyLoginWallVertical(
            isTablet = isTablet,
            isCollapsed = isCollapsed,
            stickyLoginWallThemeConfiguration,
            onCollapseClickListener,
            onLoginClickListener,
            onFooterClickListener
        )
    } else {
        // Reading the current configuration makes this branch recompose when the orientation
        // changes, so rotating a phone switches between the two layouts.
        val configuration = LocalConfiguration.current
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The horizontal layout takes no collapsed state, collapse callback or footer
            // callback, so those inputs have no effect in phone landscape.
            StickyLoginWallHorizontal(
                stickyLoginWallThemeConfiguration,
                onLoginClickListener
            )
        } else {
            StickyLoginWallVertical(
                isTablet = isTablet,
                isCollapsed = isCollapsed,
                stickyLoginWallThemeConfiguration,
                onCollapseClickListener,
                onLoginClickListener,
                onFooterClickListener
            )
        }
    }
}

@Preview
@Composable
fun PreviewStickyLoginWallCollapsed() {
    StickyLoginWall(
        isTablet = false,
        isCollapsed = true,
        MutableStateFlow(null),
        { },
        {  },
        { }
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallExpanded() {
    StickyLoginWall(
        isTablet = false,
        isCollapsed = false,
        MutableStateFlow(null),
        { },
        {  },
        { }
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallCollapsedTablet() {
    StickyLoginWall(
        isTablet = true,
        isCollapsed = true,
        MutableStateFlow(null),
        { },
        {  },
        { }
    )
}

@Preview
@Composable
fun PreviewStickyLoginWallExpandedTablet() {
    StickyLoginWall(
        isTablet = true,
        isCollapsed = false,
        MutableStateFlow(null),
        { },
        {  },
        { }
    )
}
