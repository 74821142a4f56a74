package com.oblera.publishing.hermes.spotlight

import android.app.Dialog

/** Where a spotlight shows: over a dialog's window. */
sealed interface SpotlightViewContext {
    data class DialogSpotlightViewContext(val dialog: Dialog) : SpotlightViewContext
}
