/*
 * Renders a login prompt as a column of logo, message and full-width button on a surface, taking
 * colours and text styles from LoginWallTheme and falling back to Material defaults where the
 * theme leaves a value null. The screen holds no state, and its only output is the onLoginClick
 * callback, which the button invokes on each tap.
 */
package com.oblera.publishing.hermes.feature.loginwall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Composable function to display a login wall screen.
 *
 * This screen displays a logo, a message, and a button.
 * [modifier]: The modifier to be applied to this composable.
 * [onLoginClick]: Callback function on when the login button is clicked.
 */
@Composable
public fun LoginWallComposable(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
) {
    // With no theme background, the surface colour of the enclosing MaterialTheme is used; Surface
    // sizes to its content, so the colour covers only the column's area.
    Surface(
        color = LoginWallTheme.colors.background ?: MaterialTheme.colorScheme.surface,
    ) {
        // The caller's modifier goes on this column, not on the Surface, and the 24/56 dp padding
        // is chained after it, so any size or padding the caller sets applies outside this inner
        // padding.
        Column(
            modifier = modifier
                .padding(start = 24.dp, top = 56.dp, end = 24.dp, bottom = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description leaves the logo out of accessibility output; a null logoTint
            // gives a null filter, so the drawable keeps its own colours.
            Image(
                painter = painterResource(R.drawable.login_wall_logo),
                contentDescription = null,
                colorFilter = LoginWallTheme.colors.logoTint?.let { ColorFilter.tint(it) }
            )

            Spacer(modifier = Modifier.size(32.dp))

            Text(
                text = stringResource(R.string.login_wall_text),
                color = LoginWallTheme.colors.text,
                textAlign = TextAlign.Center,
                style = LoginWallTheme.textStyles.text,
            )

            Spacer(modifier = Modifier.size(24.dp))

            // A null buttonBorder gives no border; otherwise the stroke is 1 dp in that colour.
            Button(
                onClick = onLoginClick,
                modifier = Modifier
                    .fillMaxWidth(),
                colors = LoginWallTheme.colors.button(),
                border = LoginWallTheme.colors.buttonBorder?.let { BorderStroke(1.dp, it) },
                contentPadding = PaddingValues(
                    horizontal = 10.dp,
                    vertical = 16.dp,
                ),
            ) {
                Text(
                    text = stringResource(R.string.login_wall_button_text),
                )
            }
        }
    }
}

@Composable
private fun LoginWallComposablePreview() {
    MaterialTheme {
        // The trailing lambda binds to onLoginClick because modifier has a default, and its empty
        // body makes taps do nothing.
        LoginWallComposable {}
    }
}
