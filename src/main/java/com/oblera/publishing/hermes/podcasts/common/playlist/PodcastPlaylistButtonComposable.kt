/*
 * Renders a rounded playlist button whose label switches between a pause and a listen string and
 * can end with a duration, plus two themed previews. The caller owns the playing state: the button
 * only reports clicks through onPlayButtonClick, so the label changes only when the caller
 * recomposes it with a new pause value.
 */
package com.oblera.publishing.hermes.podcasts.common.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
public fun PodcastPlaylistButtonComposable(
    pause: Boolean,
    duration: String?,
    onPlayButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onPlayButtonClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.podcast_category_playlist_button_color),
                contentColor = colorResource(id = R.color.podcast_category_playlist_button_content_color),
            ),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The headphones icon has no content description, so accessibility services skip it
            // and announce only the text label.
            Icon(
                painter = painterResource(R.drawable.ic_medium_headphones),
                contentDescription = null,
            )

            val buttonTextId = if (pause) R.string.podcast_button_pause else R.string.podcast_button_listen
            // A non-null duration becomes a bullet-separated suffix, so "20 min" gives " • 20
            // min"; null falls back to an empty string, so no stray separator appears.
            val lengthText = duration?.let { " • $it" }.orEmpty()
            // Only the localized label is uppercased; the duration suffix keeps its own case.
            val playText = stringResource(buttonTextId).uppercase() + lengthText

            Text(
                text = playText,
                fontFamily = FontFamily.SansSerif,
            )
        }
    }
}

@Composable
private fun PodcastPlaylistButtonComposablePlayPreview() {
    PodcastThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        // Shows the pause label with a duration suffix.
        PodcastPlaylistButtonComposable(true, "20 min", {})
    }
}

@Composable
private fun PodcastPlaylistButtonComposablePausePreview() {
    PodcastThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        // Shows the listen label with no suffix, which covers the null-duration path.
        PodcastPlaylistButtonComposable(false, null, {})
    }
}
