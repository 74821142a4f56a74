/*
 * Lays out a byline as a vertically centred row: the resolved annotated text first, with 8dp of
 * end padding, then an optional avatar from the live theme when a URL is given.
 */
package com.oblera.publishing.hermes.live.ui.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

@Composable
internal fun PinnedByline(
    byline: PairDayNightValue<AnnotatedString>,
    modifier: Modifier = Modifier,
    profileImageUrl: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The byline is resolved from the current Context during composition, and the !! throws if
        // get returns null.
        val resolvedByline = byline.get(LocalContext.current)!!

        Text(
            text = resolvedByline,
            modifier = Modifier.padding(end = 8.dp),
            style = TextStyle()
        )

        // Without a URL the row holds only the text, and the text's trailing 8dp padding still
        // applies.
        profileImageUrl?.let {
            LiveTheme.components.urlAvatar(it, Modifier)
        }
    }
}
