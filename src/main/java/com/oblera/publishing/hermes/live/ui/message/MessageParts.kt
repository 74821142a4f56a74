/*
 * Composables for an entry's parts: the byline row with its timeline point or avatar, the vertical
 * timeline line beside content, and the pinned entry block with its label. Colours and typography
 * come from LiveTheme, and the pinned block takes its container and label from the theme's
 * components.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.ui.components.toComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

/** An entry's byline: its point on the timeline (or the journalist's picture), then who and when. */
@Composable
internal fun Byline(
    byline: PairDayNightValue<AnnotatedString>,
    avatarUrl: String?,
    hasSideLine: Boolean,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TimelineAvatarOrPoint(photo = avatarUrl, hasTimelineLine = hasSideLine)
        // The PairDayNightValue is resolved with the current Context, and the text starts 8dp
        // after the point or avatar.
        Text(text = byline.get(LocalContext.current), modifier = Modifier.padding(start = 8.dp))
    }
}

/** [content] beside the timeline's line. */
@Composable
internal fun WithLine(content: @Composable () -> Unit) {
    // IntrinsicSize.Min sizes the row to its content, giving fillMaxHeight a bounded height so the
    // line spans exactly the content.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        // A 40dp gutter with a 1dp line at its top centre.
        Box(modifier = Modifier.width(40.dp).fillMaxHeight(), contentAlignment = Alignment.TopCenter) {
            Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(LiveTheme.colors.timeline))
        }
        Box(modifier = Modifier.weight(1f)) { content() }
    }
}

/** The pinned entry, above the feed in the theme's pinned container. */
@Composable
fun PinnedMessage(
    liveMessage: MessageData,
    navigate: (NavigationData) -> Unit,
) {
    // The container passes back the modifier the column must use, so the theme's styling applies
    // to it.
    LiveTheme.components.pinnedMessageContainer(Modifier) { modifier ->
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LiveTheme.components.pinnedLabel(Modifier)
            PinnedByline(liveMessage.byline, profileImageUrl = liveMessage.journalistAvatarUrl)
            // A null or empty title draws nothing.
            liveMessage.title?.takeIf { it.isNotEmpty() }?.let { Title(it) }
            // Each component's 8dp bottom padding adds to the column's 8dp spacing, so consecutive
            // components stand 16dp apart.
            liveMessage.componentsData.forEach { it.toComposable(navigate, Modifier.padding(bottom = 8.dp)) }
        }
    }
}

/** The default label of the pinned entry. */
@Composable
fun PinnedLabelComposable(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.pinned_post),
        modifier = modifier,
        color = LiveTheme.colors.pinnedNormalText,
        style = LiveTheme.typography.pinnedTextComponentText,
    )
}
