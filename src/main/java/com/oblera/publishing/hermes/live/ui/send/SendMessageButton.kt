/*
 * Lays out one row that pairs a small caption with a pill-shaped button, both coloured and styled
 * from the live theme, and calls the supplied handler when the button is pressed; a preview shows
 * it with sample strings.
 */
package com.oblera.publishing.hermes.live.ui.send

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme

@Composable
fun SendMessageButton(
    text: String?,
    label: String?,
    onclick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the caption all the width the button does not need, which pushes the
        // button to the row's end; a null label renders as an empty string.
        Text(
            text = label ?: "",
            modifier = Modifier.weight(1f),
            color = LiveTheme.colors.text,
            fontSize = 12.sp
        )
        Button(
            onClick = onclick,
            modifier = Modifier.padding(start = 32.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LiveTheme.colors.primary
            ),
        ) {
            // The explicit 12sp overrides any font size in the sendMessageSection style, and a
            // null text leaves the button empty.
            Text(
                text = text ?: "",
                fontSize = 12.sp,
                style = LiveTheme.typography.sendMessageSection
            )
        }
    }
}

@Preview(name = "Default", group = "Base", showBackground = true)
@Composable
fun SendMessageButtonPreview() {
    LiveTheme {
        SendMessageButton(
            text = "Button",
            label = "Text label",
            onclick = {}
        )
    }
}
