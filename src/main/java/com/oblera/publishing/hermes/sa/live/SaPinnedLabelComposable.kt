/*
 * Draws the SA pinned-post badge: a grey rounded box holding the localized pinned_post text and
 * then a pin icon in one row. The fill colour matches sendMessageSectionBackground in
 * saLightColors. Text style and colour are read from LiveTheme, which the preview supplies by
 * wrapping the badge in LiveThemeComposable.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.sa.R

/**
 * The caller's modifier comes before background in the chain, so any padding passed in sits
 * outside the grey fill.
 */
@Composable
public fun SaPinnedLabelComposable(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            color = Color(0xFFF1F1F3),
            shape = RoundedCornerShape(6.dp)
        )
    ) {
        // This 8dp horizontal and 4dp vertical padding insets the label and icon inside the
        // rounded shape.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 8dp end padding keeps the label apart from the pin icon.
            Text(
                text = stringResource(R.string.pinned_post),
                style = LiveTheme.typography.pinnedTextComponentText,
                color = LiveTheme.colors.pinnedNormalText,
                modifier = Modifier.padding(end = 8.dp)
            )
            // Color.Unspecified keeps the drawable's own colours. A null contentDescription marks
            // the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_pin),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * LiveThemeComposable provides the LiveTheme values the badge reads, so the IDE preview can
 * resolve them.
 */
@Preview
@Composable
private fun SaPinnedLabelPreview() = LiveThemeComposable {
    SaPinnedLabelComposable()
}
