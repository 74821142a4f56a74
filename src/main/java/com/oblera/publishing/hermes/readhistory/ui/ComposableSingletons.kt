/*
 * Holds two preview composables that each render one ReadHistoryItemComposable with the same
 * sample item and a click handler that does nothing. They differ only in image, which is a URL in
 * the first and null in the second.
 */
package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItemUiState

internal object ComposableSingletons {
    internal object Composables {
        /**
         * The sample has an image URL, and created is given as a ready-made text that the item
         * shows without any date formatting.
         */
        val `lambda-580453139`: @Composable () -> Unit =
            {
                ReadHistoryItemComposable(
                    readHistory = ReadHistoryItemUiState(
                        articleId = "1",
                        title = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
                        image = "https://example.com/image.jpg",
                        created = "10 minutes ago",
                    ),
                    onReadHistoryClick = {}
                )
            }
        /**
         * Same item as above but with image null, to show the layout without an image.
         */
        val `lambda-1474546705`: @Composable () -> Unit =
            {
                ReadHistoryItemComposable(
                    readHistory = ReadHistoryItemUiState(
                        articleId = "1",
                        title = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
                        image = null,
                        created = "10 minutes ago",
                    ),
                    onReadHistoryClick = {}
                )
            }
    }
}
