package com.oblera.publishing.hermes.ui.common.extensions

import android.app.Dialog
import android.os.Build
import android.view.WindowManager

/** Lets the dialog's window draw into the display cutout on every edge. */
fun setLayoutInDisplayCutoutModeToAlways(dialog: Dialog?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dialog?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
