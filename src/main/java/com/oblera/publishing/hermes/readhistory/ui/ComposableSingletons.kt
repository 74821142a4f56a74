package com.oblera.publishing.hermes.readhistory.ui

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItemUiState

/**
 * Fixed preview content for ReadHistoryItemComposable, with sample data and a no-op click.
 */
internal object ComposableSingletons {
    internal object Composables {
        val `lambda-580453139`: @Composable () -> Unit =
            {
                ReadHistoryItemComposable(
                    readHistoryItemUiState = ReadHistoryItemUiState(
                        id = "1",
                        heading = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
                        imageUr = "https://example.com/image.jpg",
                        timeStamp = "10 minutes ago",
                    ),
                    onItemClick = {}
                )
            }
        /**
         * Same item as above but with imageUr null, to show the layout without an image.
         */
        val `lambda-1474546705`: @Composable () -> Unit =
            {
                ReadHistoryItemComposable(
                    readHistoryItemUiState = ReadHistoryItemUiState(
                        id = "1",
                        heading = "Personlig varsel: Tidligere fiskeriminister og fylkesmann tiltalt for seksuelle overgrep",
                        imageUr = null,
                        timeStamp = "10 minutes ago",
                    ),
                    onItemClick = {}
                )
            }
    }
}
