/*
 * Picks what marks a message on the timeline: a theme-drawn avatar loaded from the photo URL, or a
 * small theme-drawn point when there is no photo. The point sits centered in a 26dp-tall box. That
 * box becomes 40dp wide only when a timeline line is present. The avatar gets the caller's
 * modifier unchanged. The two previews each show one branch.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.live.ui.theme.LiveTheme

@Composable
internal fun TimelineAvatarOrPoint(
    photo: String?,
    hasTimelineLine: Boolean,
    modifier: Modifier = Modifier
) {
    when (photo) {
        null -> Box(
            modifier = modifier
                .height(26.dp)
                .let {
                    // With a line, the box is fixed at 40dp wide and the point is centered in it.
                    if (hasTimelineLine) {
                        it.width(40.dp)
                    } else {
                        // Without a line, the box's width follows the point's own size.
                        it
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            LiveTheme.components.timelinePoint()
        }
        else -> LiveTheme.components.urlAvatar(
            photo,
            modifier,
        )
    }
}

@Preview(heightDp = 56, widthDp = 56)
@Composable
fun TimelineAvatarOrPointPreview() {
    LiveTheme {
        TimelineAvatarOrPoint(
            photo = null,
            hasTimelineLine = false,
        )
    }
}

@Preview(heightDp = 56, widthDp = 56)
@Composable
fun TimelineAvatarPreviewWithPhoto() {
    LiveTheme {
        TimelineAvatarOrPoint(
            photo = "Can be any url",
            hasTimelineLine = false,
        )
    }
}
