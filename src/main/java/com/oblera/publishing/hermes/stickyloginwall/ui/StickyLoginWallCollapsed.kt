/*
 * Draws the collapsed sticky login wall: a centered bold title with a tappable icon beside it, and
 * a full-width rounded login button below. The composable holds no state of its own: the caller
 * supplies `isCollapsed`, and an icon tap only reports the opposite value through
 * `onCollapseClickListener`. The button's background and text colors come from the optional theme
 * configuration, or from default color resources when it is null.
 */
package com.oblera.publishing.hermes.stickyloginwall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.stickyloginwall.R
import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

/**
 * `isCollapsed` is read only to work out the value passed when the icon is tapped. The icon
 * painter comes from the caller, so the same layout can show different icons.
 */
@Composable
fun StickyLoginWallCollapsed(
    stickyLoginWallThemeConfiguration: StickyLoginWallThemeConfiguration?,
    iconResource: Painter,
    constrainWidth: Boolean,
    isCollapsed: Boolean,
    onCollapseClickListener: (Boolean) -> Unit,
    onLoginClickListener: () -> Unit,
) {
    // The outer column fills the width, which gives the inner column room to be centered when its
    // width is constrained.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = if (constrainWidth) {
                Modifier
                    .width(386.dp)
                    .align(Alignment.CenterHorizontally)
            } else {
                Modifier
            }
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // `weight(1f)` gives the title all the row space the icon leaves over. The
                // centered text is therefore centered within that remaining space, not across the
                // whole row.
                Text(
                    text = stringResource(id = R.string.sticky_login_wall_title_text),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.sticky_login_wall_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // The icon has no content description, so it carries no accessibility label. A tap
                // sends `!isCollapsed`: with `isCollapsed` true, the callback receives false. The
                // layout only changes when the caller recomposes with a new value.
                Icon(
                    painter = iconResource,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = {
                            onCollapseClickListener(!isCollapsed)
                        }
                    ),
                    tint = colorResource(id = R.color.sticky_login_wall_text_color)
                )
            }

            // Modifier order matters here. Top padding comes before `clip` and `background`, so
            // the 12dp gap stays uncolored. `clip` comes before `background`, so the fill takes
            // the 24dp rounded corners.
            TextButton(
                onClick = onLoginClickListener,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .height(32.dp)
                    .background(
                        colorResource(
                            id = if (stickyLoginWallThemeConfiguration != null) {
                                stickyLoginWallThemeConfiguration.buttonBackgroundColorRes
                            } else {
                                R.color.default_sticky_login_wall_button_background_color
                            },
                        )
                    )
            ) {
                Text(
                    text = stringResource(id = R.string.sticky_login_wall_button_text),
                    color = colorResource(
                        id = if (stickyLoginWallThemeConfiguration != null) {
                            stickyLoginWallThemeConfiguration.buttonTextColorRes
                        } else {
                            R.color.default_sticky_login_wall_button_text_color
                        },
                    ),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun StickyLoginWallCollapsedPreview() {
    // Calls the composable with a null theme, so the default button colors are used, along with
    // unconstrained width and no-op callbacks.
    StickyLoginWallCollapsed(
        stickyLoginWallThemeConfiguration = null,
        iconResource = painterResource(R.drawable.ic_sticky_login_collapsed_arrow),
        constrainWidth = false,
        isCollapsed = true,
        onCollapseClickListener = {},
        onLoginClickListener = { }
    )
}
