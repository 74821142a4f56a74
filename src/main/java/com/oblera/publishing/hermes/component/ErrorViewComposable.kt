/*
 * Shows a full-screen, centred error state: an icon, a message and a text button that passes taps
 * to the caller's callback. Two previews render it in light and dark mode.
 */
package com.oblera.publishing.hermes.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.R

/**
 * With the defaults, the message is empty and Color.Unspecified lets Text fall back to its style
 * or content colour. The icon parameter must be a drawable resource id.
 */
@Composable
fun ErrorViewComposable(
    text: String = "",
    color: Color = Color.Unspecified,
    buttonText: String? = null,
    icon: Int = R.drawable.ic_error,
    onClickListener: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description keeps accessibility services from announcing the icon. The
        // padding comes after the 48dp size, so it sits inside that box and leaves the image a 48
        // by 40dp area.
        Image(
            painterResource(icon),
            null,
            modifier = Modifier
                .height(48.dp)
                .width(48.dp)
                .padding(bottom = 8.dp)
        )
        Text(
            text = text,
            color = color
        )
        TextButton(onClick = { onClickListener() }) {
            // A null buttonText falls back to the try_again string. The label colour always comes
            // from the resource, whatever color was passed.
            Text(
                text = buttonText ?: stringResource(id = R.string.try_again),
                color = colorResource(id = R.color.error_button_text_color)
            )
        }
    }
}

//previews

@Preview(
    name = "Light",
    showSystemUi = true
)
@Preview(
    name = "Dark",
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true
)
@Composable
private fun ErrorViewComposablePreview() {
    // Passing null for buttonText makes the preview show the fallback label.
    ErrorViewComposable(
        text = "Ups, something went wrong!!!",
        buttonText = null
    ) { }

}
