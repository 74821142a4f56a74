/*
 * Draws the player's top row: a swipe-down arrow at the start that calls onSwipeDownArrowClicked
 * when tapped, and a caller-supplied rightContent slot at the end. Fixed 16dp spacers inset both
 * ends, and a weighted spacer between them absorbs the remaining width.
 */
package com.oblera.publishing.hermes.mega_player.view.root

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.mega_player.R

@Composable
fun MegaPlayerToolbarComposable(
    onSwipeDownArrowClicked: () -> Unit,
    rightContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Row's padding is vertical only, so these fixed spacers supply the horizontal insets
        // at both ends.
        Spacer(Modifier.width(16.dp))

        val drawable = painterResource(R.drawable.ic_swipe_down)
        Image(
            painter = drawable,
            contentDescription = null,
            modifier = Modifier
                .clickable {
                    onSwipeDownArrowClicked()
                }
        )

        // Fills free width so the right content (the cast button) sits at the end edge.
        Spacer(Modifier.weight(1f))

        // The slot is composed inside the Row, so whatever it emits is centered vertically with
        // the arrow.
        rightContent()
        Spacer(Modifier.width(16.dp))
    }
}

// region: Preview

@Preview
@Composable
private fun Default() {
    // An empty slot here means the preview shows only the arrow.
    MegaPlayerToolbarComposable(
        onSwipeDownArrowClicked = {},
        rightContent = {},
    )
}

// endregion
