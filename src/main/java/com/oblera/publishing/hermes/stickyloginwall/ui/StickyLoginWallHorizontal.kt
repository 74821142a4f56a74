/*
 * Draws the single-row login wall used in phone landscape: a bold title filling the free width
 * beside a pill-shaped login button. Each themable color comes from the optional theme
 * configuration and falls back to a default color resource when the safe-call chain yields null.
 * The title color is always the fixed text color resource. The only interaction is the button,
 * which calls the login callback directly.
 */
package com.oblera.publishing.hermes.stickyloginwall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.stickyloginwall.R
import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

@Composable
fun StickyLoginWallHorizontal(
    stickyLoginWallThemeConfiguration: StickyLoginWallThemeConfiguration?,
    onLoginClickListener: () -> Unit,
) {
    // defaultMinSize sets only a floor on height, so taller content such as a wrapped title can
    // grow the bar beyond the dimension resource; padding comes after background, so the 16 dp
    // inset lies inside the colored area.
    Box(
        modifier = Modifier
            .defaultMinSize(
                minHeight = dimensionResource(
                    id = R.dimen.sticky_login_wall_height_horizontal
                )
            )
            .fillMaxWidth()
            .background(
                colorResource(
                    id = stickyLoginWallThemeConfiguration?.backgroundColorRes
                        ?: R.color.default_sticky_login_wall_background_color
                )
            )
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the button does not use, so the button keeps
            // its natural width and a long title wraps instead of pushing the button off screen.
            Text(
                text = stringResource(R.string.sticky_login_wall_title_text),
                color = colorResource(R.color.sticky_login_wall_text_color),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp)
            )

            // clip comes before background so the button color is drawn inside the 24 dp rounded
            // shape; at a 32 dp height that radius is more than half the height, which gives fully
            // rounded ends.
            TextButton(
                onClick = onLoginClickListener,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(24.dp)
                    )
                    .height(32.dp)
                    .background(
                        colorResource(
                            stickyLoginWallThemeConfiguration?.buttonBackgroundColorRes
                                ?: R.color.default_sticky_login_wall_button_background_color
                        )
                    ),
            ) {
                Text(
                    text = stringResource(R.string.sticky_login_wall_button_text),
                    color = colorResource(
                        stickyLoginWallThemeConfiguration?.buttonTextColorRes
                            ?: R.color.default_sticky_login_wall_button_text_color
                    ),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewStickyLoginWallHorizontal() {
    StickyLoginWallHorizontal(
        stickyLoginWallThemeConfiguration = null,
        onLoginClickListener = { }
    )
}
