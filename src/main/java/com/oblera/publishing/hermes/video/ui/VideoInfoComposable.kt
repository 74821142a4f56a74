/*
 * Renders a video's title, share icon, published date and a description that expands on tap,
 * followed by an author byline. VideoInfoComposable holds the expanded flag and passes it, with a
 * toggle callback, to the stateless VideoInfoContentComposable. That is why the previews can
 * render either state directly. The content composable asks getPublishedDateText for the date line
 * and shows the description and byline only while expanded with non-blank text. BylineComposable
 * joins author names using getSeparatorComposable and turns names that have an email into mailto
 * links.
 */
package com.oblera.publishing.hermes.video.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.video.R
import com.oblera.publishing.hermes.video.model.VideoInfoAuthorUi
import com.oblera.publishing.hermes.video.model.VideoInfoUi

@Composable
fun VideoInfoComposable(videoInfoUi: VideoInfoUi, onShareClick: () -> Unit) {
    // Plain remember rather than rememberSaveable, so the flag starts collapsed each time this
    // enters composition and is not kept across configuration changes.
    val showDescription = remember { mutableStateOf(false) }
    // The trailing lambda is the onClick toggle, flipping collapsed to expanded and back.
    VideoInfoContentComposable(videoInfoUi, showDescription.value, onShareClick) { showDescription.value = !showDescription.value }
}

@Composable
fun VideoInfoContentComposable(videoInfoUi: VideoInfoUi, showDescription: Boolean, onShareClick: () -> Unit, onClick: () -> Unit) {
    val description = videoInfoUi.description
    // The clickable covers the whole column, so a tap on the title or date also toggles the
    // description; the share icon has its own clickable.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onClick() }) {
        Spacer(Modifier.size(12.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                videoInfoUi.title,
                modifier = Modifier
                    .weight(1f),
                color = colorResource(R.color.white),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.roboto_bold))
            )
            Spacer(Modifier.size(8.dp))

            Image(
                painter = painterResource(R.drawable.ic_share), null,
                Modifier.size(24.dp).clickable { onShareClick() },
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        Spacer(Modifier.size(4.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                getPublishedDateText(
                    publishedDate = videoInfoUi.date,
                    isDescriptionEmpty = description.isNullOrBlank(),
                    expandedDescription = showDescription
                ),
                color = colorResource(R.color.video_fragment_text_color_secondary),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular))
            )
            // Shown only when collapsed with something to expand, matching the "..." that
            // getPublishedDateText appends in the same case.
            if (!showDescription && !description.isNullOrBlank()) {
                Spacer(Modifier.size(8.dp))
                Text(
                    stringResource(R.string.video_description_see_more),
                    color = colorResource(R.color.white),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_regular))

                )
            }
        }
        // With a blank description the tap still flips the flag, but nothing extra appears in
        // either state.
        if (showDescription && !description.isNullOrBlank()) {
            Spacer(Modifier.size(4.dp))
            Column {
                Text(
                    description,
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_regular))
                )
                // The byline sits inside the expanded description block, so authors are never
                // shown when the description is blank.
                if (videoInfoUi.authors.isNotEmpty()) {
                    BylineComposable(authors = videoInfoUi.authors, modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}

@Composable
fun BylineComposable(authors: List<VideoInfoAuthorUi>, modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        authors.forEachIndexed { authorIndex, author ->
            val baseStyle = TextStyle(
                color = colorResource(R.color.video_fragment_text_color_secondary),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular))
            )
            Text(
                stringResource(R.string.byline_by) + " " + author.title,
                modifier = if (author.email == null) {
                    Modifier
                } else {
                    Modifier.clickable(onClick = {
                        uriHandler.openUri("mailto:${author.email}")
                    })
                },
                style = baseStyle
            )
            // A separator text follows every name; for three authors the indexes give ", ", then "
            // and ", then "".
            Text(
                getSeparatorComposable(authorIndex, authors.size),
                style = baseStyle
            )
        }
    }
}

// Comma between authors, "and" before the last one, nothing after it.
@Composable
private fun getSeparatorComposable(authorIndex: Int, authorsCount: Int): String = when {
    // With a single author, authorsCount - 2 is -1, so index 0 falls through to the empty string.
    authorIndex < authorsCount - 2 -> ", "
    authorIndex == authorsCount - 2 -> " " + stringResource(R.string.byline_and) + " "
    else -> ""
}

private fun getPublishedDateText(
    publishedDate: String?,
    isDescriptionEmpty: Boolean,
    expandedDescription: Boolean
) = when {
    // A null date yields an empty line, with no "..." even while collapsed.
    publishedDate == null -> ""
    // For date "Published date" and a collapsed, non-blank description the result is "Published
    // date..."; expanding or a blank description drops the dots.
    isDescriptionEmpty || expandedDescription -> publishedDate
    else -> "${publishedDate}..."
}


@Preview
@Composable
private fun VideoInfoComposablePreview() {
    // Collapsed state with a description, showing the date with "..." and the see-more text.
    val videoInfoUi = VideoInfoUi(
        title = "Title",
        date = "Published date",
        description = "Description",
        authors = emptyList()
    )
    VideoInfoComposable(videoInfoUi) {}
}

@Preview
@Composable
private fun VideoInfoComposableWithoutDescriptionPreview() {
    // An empty description gives the bare date and no see-more text.
    val videoInfoUi = VideoInfoUi(
        title = "Title",
        date = "Published date",
        description = "",
        authors = emptyList()
    )
    VideoInfoComposable(videoInfoUi) {}
}

@Preview
@Composable
private fun VideoInfoComposableExpanded() {
    val videoInfoUi = VideoInfoUi(
        title = "Title",
        date = "Published date",
        description = "This is description",
        authors = listOf(
            VideoInfoAuthorUi("Author 1", "test@mail.example"),
            VideoInfoAuthorUi("Author 2", "test@mail.example")
        )
    )
    // Calls the stateless composable with true, so the expanded description and two-author byline
    // render without a tap.
    VideoInfoContentComposable(videoInfoUi, true, {}, {})
}
