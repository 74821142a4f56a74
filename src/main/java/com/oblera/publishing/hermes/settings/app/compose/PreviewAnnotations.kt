package com.oblera.publishing.hermes.settings.app.compose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a settings row in the light and the dark Material 3 theme. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewMaterial3Theme

/** Previews a settings block on a phone and on a tablet. */
@Preview(name = "Phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "Tablet", device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class PreviewScreens
