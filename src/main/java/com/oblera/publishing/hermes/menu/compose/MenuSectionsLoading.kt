/*
 * Shows a loading placeholder: a progress spinner centred in a full-width box padded by 16 dp and
 * tinted with the primary base colour from resources.
 */
package com.oblera.publishing.hermes.menu.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.weather.R

/**
 * A menu loading section state representation.
 */
@Composable
fun MenuSectionsLoading() {
    // Full width plus centre alignment keeps the spinner horizontally centred at whatever width
    // the parent offers.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = colorResource(R.color.base_color_primary_0)
        )
    }
}
