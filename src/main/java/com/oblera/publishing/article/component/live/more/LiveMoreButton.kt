/*
 * Renders a button that loads more live messages, showing a small white spinner instead of its
 * label while loading; two previews draw the loading and idle states.
 */
package com.oblera.publishing.article.component.live.more

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.R

@Composable
fun LiveMoreButton(isLoading: Boolean, onButtonClick: () -> Unit) {
    Button(onClick = onButtonClick) {
        // The click handler stays attached in both states, so isLoading changes only what is drawn
        // inside the button, not whether it can be pressed.
        if (isLoading) {
            // The 20dp size and 2dp stroke keep the spinner small enough to sit inside the button.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = stringResource(R.string.more_messages))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LiveMoreButtonPreview() {
    LiveMoreButton(true, {})
}

@Preview(showBackground = true)
@Composable
private fun LiveMoreButtonPreview2() {
    LiveMoreButton(false, {})
}
