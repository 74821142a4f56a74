/*
 * Renders the text side of a podcast episode list item from a single PodcastEpisodeComponentState.
 * The public composable stacks four parts: a top info row, a one-line title, a two-line
 * description and a bottom row with progress and duration. It reduces the state to plain values
 * such as strings, flags and a progress fraction before handing them to the two private row
 * composables. The row composables never see the state object itself, and only the advertiser
 * badge reads shared styling, through LocalListStyle.current.
 */
package com.oblera.publishing.hermes.podcasts.common.episode.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.LocalListStyle
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.episode.AdLabelState
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.shared.view.PodcastEqualizerAnimationComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun PodcastEpisodeListInfoColumnComposable(
    state: PodcastEpisodeComponentState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // A null dateText becomes an empty string, so the date Text and the 8dp spacer after it
        // still take part in the row. Only the Subscriber subtype of accessRestriction turns on
        // the lock label.
        TopRowInfo(
            isPlaying = state.isPlaying,
            dateText = state.dateText ?: "",
            isSubscriber = state.accessRestriction is AccessRestrictionUi.Subscriber,
            adLabelState = state.adLabelState,
            modifier = Modifier
                .padding(start = 6.dp)
                .fillMaxWidth(),
        )
        Text(
            text = state.episodeTitle,
            modifier = Modifier
                .padding(start = 6.dp)
                .fillMaxWidth(),
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Setting minLines and maxLines both to 2 keeps every item the same height, whether the
        // description is empty, one line or long, so items line up in the list.
        Text(
            text = state.description.orEmpty(),
            modifier = Modifier
                .padding(start = 6.dp)
                .fillMaxWidth(),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )
        // The fraction is played time over total time in whole milliseconds, for example 30000 /
        // 120000 = 0.25.
        DurationRowInfo(
            progress = state.progress.inWholeMilliseconds.toFloat() / state.duration.inWholeMilliseconds,
            durationText = state.durationText
        )
    }
}

@Composable
private fun TopRowInfo(
    isPlaying: Boolean,
    dateText: String,
    isSubscriber: Boolean,
    adLabelState: AdLabelState,
    modifier: Modifier = Modifier) {
    // Children go left to right: equalizer while playing, date, subscriber lock and label, then
    // advertiser badge. Each optional group carries its own trailing spacer, so a hidden group
    // leaves no gap.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (isPlaying) {
            PodcastEqualizerAnimationComposable(Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = dateText, fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
        Spacer(modifier = Modifier.width(8.dp))
        if (isSubscriber) {
            Icon(
                painter = painterResource(id = R.drawable.ic_medium_lock),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.subscriber),
                fontSize = 12.sp,
                fontFamily = FontFamily.SansSerif
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The type check smart-casts adLabelState so advertiserName can be read. Kotlin's
        // uppercase() uses the invariant locale, so the badge text does not change with the device
        // language.
        if (adLabelState is AdLabelState.Enabled) {
            // The badge colours come from the composition's LocalListStyle, not from the Material
            // card defaults.
            Card(
                shape = RoundedCornerShape(4.dp), colors = CardDefaults.cardColors(
                    containerColor = LocalListStyle.current.advertiserBackgroundColor,
                    contentColor = LocalListStyle.current.advertiserContentColor
                )
            ) {
                Text(
                    text = adLabelState.advertiserName.uppercase(),
                    modifier = Modifier.padding(4.dp),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.SansSerif,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
private fun DurationRowInfo(progress: Float, durationText: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar only appears once some progress exists. Otherwise a weighted Spacer takes the
        // same room, so the duration text stays at the right end either way.
        if (progress > 0f) {
            // The lambda form of progress is read when the bar is drawn. An empty
            // drawStopIndicator removes the stop marker at the end of the track.
            LinearProgressIndicator(
                progress = {
                    progress
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.dp),
                // Negative gap draws the indicator and track without a visible gap
                gapSize = (-15).dp,
                drawStopIndicator = {}
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        // The duration comes last and is kept to one line, so its width is set by its text while
        // the weighted element before it fills the rest of the row.
        Text(
            text = durationText,
            fontSize = 11.sp,
            fontFamily = FontFamily.SansSerif,
            maxLines = 1
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PodcastEpisodeListInfoColumnPreview() {
    // Wraps its content in the podcast theme, built from the preview default colours.
    PodcastThemeComposable(baseMaterial3ThemeColors = BaseMaterial3ThemeColors.previewDefault()) {

    }
}
