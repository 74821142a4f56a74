/*
 * Offline podcast settings screen in Compose. It passes every argument straight through to the
 * settings view, renaming the megabyte count and the delete callback, and sizes the view to fill
 * the space it is given.
 */
package com.oblera.publishing.hermes.podcasts.offline.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.offline.compose.PodcastOfflineSettingsView

/** The offline settings screen: the settings view over the window's background. */
@Composable
fun PodcastOfflineSettingsComposable(
    downloadedMegabytes: Int,
    onDeleteDownloads: () -> Unit,
    allowCellularDataDownload: Boolean,
    onAllowCellularDataDownloadChange: (Boolean) -> Unit,
) {
    // fillMaxSize comes before background in the modifier chain, so the background color covers
    // the whole area and not just the content's size.
    PodcastOfflineSettingsView(
        storageUsedMegabytes = downloadedMegabytes,
        onRemoveAllPodcastsClicked = onDeleteDownloads,
        allowCellularDataDownload = allowCellularDataDownload,
        onAllowCellularDataDownloadChange = onAllowCellularDataDownloadChange,
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.window_background)),
    )
}
