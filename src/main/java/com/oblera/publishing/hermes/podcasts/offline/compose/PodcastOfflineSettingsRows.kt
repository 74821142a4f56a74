/*
 * Building blocks for the offline settings screen. Both rows share one layout: a label weighted to
 * fill the width, followed by a value or a checkbox. The button passes its arguments to the shared
 * settings button.
 */
package com.oblera.publishing.hermes.podcasts.offline.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineSettingsButtonComposable

/** A setting's label with its value at the end of the row. */
@Composable
internal fun PodcastOfflineSettingsTextRow(label: String, value: String) {
    // Text rows use 12 dp of vertical padding, against 4 dp in the checkbox row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take whatever width the value leaves. A long label therefore
        // wraps instead of pushing the value off the row.
        Text(text = label, modifier = Modifier.weight(1f))
        Text(text = value)
    }
}

/** A setting's label with a checkbox at the end of the row. */
@Composable
internal fun PodcastOfflineSettingsCheckboxRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only 4 dp of vertical padding here, against 12 dp in the text row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, modifier = Modifier.weight(1f))
        // The box shows the caller's flag. It changes only when the caller passes a new value
        // after onCheckedChange.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** The settings' action button. */
@Composable
internal fun PodcastOfflineSettingsButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    // Passes label on as text and forwards enabled and onClick unchanged.
    PodcastOfflineSettingsButtonComposable(text = label, enabled = enabled, onClick = onClick)
}
