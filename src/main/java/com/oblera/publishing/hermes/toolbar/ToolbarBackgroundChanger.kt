package com.oblera.publishing.hermes.toolbar

import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.appbar.AppBarLayout

/** Colours the app bar and the line under the toolbar. */
internal object ToolbarBackgroundChanger {
    fun change(appBar: AppBarLayout?, toolbarBorder: View, @ColorInt backgroundColor: Int, @ColorInt lineColor: Int) {
        appBar?.setBackgroundColor(backgroundColor)
        toolbarBorder.setBackgroundColor(lineColor)
    }
}
