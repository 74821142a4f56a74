/*
 * Draws a search bar: an elevated surface holding a search icon, a single-line text field and a
 * clear icon that shows only while there is text. The query is kept in saveable state inside the
 * surface, so it survives recomposition and configuration changes. Each edit and each clear is
 * reported through onQueryChanged, and focus changes go to onSearchFieldFocusChange. The caller's
 * modifier styles the inner row, not the padded surface.
 */
package com.oblera.follow.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.follow.R

@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit,
    onSearchFieldFocusChange: (Boolean) -> Unit,
) {
    val shadowOffset = 2.dp
    // Captured from the composition so the draw lambda can turn the dp offset into pixels.
    val density = LocalDensity.current
    val backgroundColor = colorResource(R.color.follow_search_background)
    Surface(
        color = backgroundColor,
        shape = RectangleShape,
        elevation = 2.dp,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .drawWithContent {
                // Clip away the shadow above the surface, keep it on the sides and below
                val offsetPx = with(density) { shadowOffset.toPx() }
                // Worked example: at density 3, offsetPx is 6f, so the clip runs from x = -6 to
                // width + 6 and from y = 0 to height + 6. Anything drawn above y = 0 is dropped.
                clipRect(
                    left = -offsetPx,
                    top = 0f,
                    right = size.width + offsetPx,
                    bottom = size.height + offsetPx,
                    clipOp = ClipOp.Intersect
                ) {
                    this@drawWithContent.drawContent()
                }
            }
    ) {
        // Lives inside the Surface content, so it is remembered per call site. Only the trimmed
        // text is ever stored in it.
        var query by rememberSaveable { mutableStateOf("") }

        // The caller's modifier is applied here, after fillMaxWidth and the background are added.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            Icon(
                painterResource(id = R.drawable.ic_search_topics),
                contentDescription = null,
                tint = colorResource(id = R.color.base_icon_color),
                modifier = Modifier.padding(end = 16.dp)
            )
            // Each edit is passed through trimIndent before it is stored and reported. For
            // example, "  cat" becomes "cat", and an entry made only of spaces becomes "".
            BasicTextField(
                value = query,
                onValueChange = {
                    query = it.trimIndent()
                    onQueryChanged(query)
                },
                singleLine = true,
                textStyle = LocalTextStyle.current.copy(color = colorResource(R.color.base_text_color)),
                cursorBrush = SolidColor(colorResource(id = R.color.base_text_color)),
                maxLines = 1,
                modifier = Modifier
                    .weight(1F)
                    .padding(vertical = 12.dp)
                    .onFocusChanged { focusState -> onSearchFieldFocusChange(focusState.isFocused) },
            )
            // The clear icon appears only after the first character, and it disappears again once
            // the query is empty.
            if (query.isNotEmpty()) {
                Icon(
                    painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    tint = colorResource(id = R.color.base_icon_color),
                    modifier = Modifier
                        .clickable {
                            // Setting the state directly does not trigger onValueChange, so the
                            // empty query has to be sent to the caller by hand.
                            query = ""
                            onQueryChanged("")
                        }
                        .padding(start = 16.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun SearchFieldPreview() {
    // Renders with no-op callbacks, so typing in the preview changes only the local query.
    SearchField(
        modifier = Modifier,
        onQueryChanged = {},
        onSearchFieldFocusChange = {}
    )
}
