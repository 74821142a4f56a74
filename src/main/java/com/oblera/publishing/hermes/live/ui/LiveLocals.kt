package com.oblera.publishing.hermes.live.ui

import android.webkit.WebView
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** The feed's embed web views by component id, so that a scrolled-back embed is not loaded again. */
val LocalEmbeds = compositionLocalOf<SnapshotStateMap<Int, WebView>?> { null }
