package com.oblera.publishing.hermes.spotlight

import android.app.Activity
import android.app.Dialog

/** Where a spotlight shows: over a dialog's window, or over an activity's. */
sealed interface SpotlightViewContext {
    data class DialogSpotlightViewContext(val dialog: Dialog) : SpotlightViewContext

    data class ActivitySpotlightViewContext(val activity: Activity) : SpotlightViewContext
}
