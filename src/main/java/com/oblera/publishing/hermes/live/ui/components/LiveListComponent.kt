/*
 * Lays out a live list as a top- and start-aligned column, drawing one TextComponent per entry of
 * data.textComponentData in list order and passing each the same navigate callback.
 */
package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.oblera.publishing.hermes.routing.navigation.NavigationData

@Composable
internal fun LiveListComponent(
    data: LiveListComponentData,
    navigate: (NavigationData) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list produces an empty column with no children.
        data.textComponentData.forEach { textComponentData ->
            TextComponent(textComponentData, navigate)
        }
    }
}
