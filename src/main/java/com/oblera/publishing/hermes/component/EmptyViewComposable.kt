/*
 * Centres up to three parts in a column that fills the available space with 24 dp padding: an icon
 * when a resource id is given, the title, and the subtitle when it is not null. A null iconResId
 * or subtitle simply drops that part.
 */
package com.oblera.publishing.hermes.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * An empty list's message: an optional icon, a [title] and a [subtitle], centred.
 */
@Composable
fun EmptyViewComposable(
    title: String,
    subtitle: String?,
    iconResId: Int?,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description, so accessibility services treat the icon as decorative.
        iconResId?.let { Icon(painterResource(it), contentDescription = null) }
        // Centre alignment keeps wrapped lines of a long title centred, not just the block.
        Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // A null subtitle leaves just the title, or the icon and the title.
        subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center) }
    }
}
