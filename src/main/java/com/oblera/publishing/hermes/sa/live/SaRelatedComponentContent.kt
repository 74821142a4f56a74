/*
 * Renders a bordered card for a related article, with the title and published date stacked on the
 * left and a fixed-size image on the right. The caller supplies all content; the text styles and
 * colours come from LiveTheme. A preview shows it with sample text.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme

@Composable
fun SaRelatedComponentContent(
    imageModel: Any,
    publishedDate: String,
    title: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the border, so any size or padding the caller sets also
    // places the 6 dp rounded border.
    Box(
        modifier = modifier
            .border(
                1.dp,
                Color(0xFFDDDDDD),
                RoundedCornerShape(6.dp)
            )
    ) {
        // Padding keeps the content 8 dp inside the border. With top alignment, the image stays at
        // the top when a two-line title makes the column taller than the image.
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            // weight(1f) gives the text column all the width left after the fixed-width image, so
            // a long title wraps instead of pushing the image out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is cut to two lines with an ellipsis. The date has no line limit.
                Text(
                    text = title,
                    style = LiveTheme.typography.relatedArticleTitle,
                    maxLines = 2,
                    color = LiveTheme.colors.text,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = publishedDate,
                    modifier = Modifier.padding(top = 4.dp),
                    style = LiveTheme.typography.relatedArticleDate,
                    color = LiveTheme.colors.relatedArticleDateText
                )
            }

            // Padding comes after the width, so the 8 dp gap is taken from the 128 dp, leaving a
            // 120×60 dp image area. The clip comes after the padding, so it rounds the image
            // itself and crops any height that FillWidth scaling leaves past 60 dp.
            AsyncImage(
                modifier = Modifier
                    .width(128.dp)
                    .height(60.dp)
                    .padding(start = 8.dp)
                    .clip(RoundedCornerShape(6.dp)),
                model = imageModel,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

@Preview
@Composable
fun BtRelatedComponentContentPreview() {
    // The theme wrapper is needed because the card reads LiveTheme typography and colours.
    LiveTheme {
        SaRelatedComponentContent(
            imageModel = "",
            title = "Supermarket price wars as Easter brings in big spend",
            publishedDate = "2024-01-26"
        )
    }
}
