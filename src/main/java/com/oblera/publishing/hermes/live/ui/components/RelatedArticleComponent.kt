/*
 * Shows a related-article teaser. RelatedArticleComponent turns RelatedArticleComponentData into
 * an image request, display strings and a click modifier, then passes them to whatever content
 * lambda the current LiveTheme holds. RelatedArticleComponentContent has that same four-argument
 * shape and draws a thumbnail beside a date line and a title. Tapping the full-width row calls
 * navigate with the article URL. The preview feeds fixed sample data and a no-op navigate.
 */
package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData

@Composable
internal fun RelatedArticleComponent(
    component: RelatedArticleComponentData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The actual layout is supplied by the theme
    val relatedComponentContent = LiveTheme.components.relatedComponentContent
    // The image request needs an Android Context from the composition, so this must run inside a
    // Compose tree where LocalContext is provided.
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(component.imageUrl)
        .crossfade(true)
        .build()

    // A missing date or title becomes an empty string rather than null, and the date is
    // upper-cased, so "8 April" shows as "8 APRIL"; fillMaxWidth precedes clickable so the tap
    // area spans the full width.
    relatedComponentContent(
        request,
        component.publishedDate?.uppercase() ?: "",
        component.title ?: "",
        modifier
            .fillMaxWidth()
            .clickable {
                navigate(NavigationData(component.articleUrl))
            }
    )
}

@Composable
fun RelatedArticleComponentContent(
    imageModel: Any,
    publishedDate: String,
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Only the height is fixed at 60dp, so the width follows the loaded image, and the null
        // contentDescription leaves the image without an accessibility label.
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .height(60.dp)
                .clip(RoundedCornerShape(4.dp))
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                publishedDate,
                color = LiveTheme.colors.relatedArticleDateText,
                style = LiveTheme.typography.relatedArticleDate
            )

            // Long titles are cut after two lines with an ellipsis, while the date above has no
            // line limit.
            Text(
                title,
                color = LiveTheme.colors.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LiveTheme.typography.relatedArticleTitle,
            )
        }
    }
}

@Preview
@Composable
internal fun RelatedArticleComponentPreview() {
    RelatedArticleComponent(
        RelatedArticleComponentData(
            "url",
            "Vitner forteller at Trump nektet å be tilhengerne stanse kongresstormingen ",
            "look at composable's placeholder",
            "8 April"
        ),
        navigate = {},
    )
}
