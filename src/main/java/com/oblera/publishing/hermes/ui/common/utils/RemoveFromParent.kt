package com.oblera.publishing.hermes.ui.common.utils

import android.view.View
import android.view.ViewGroup

/** Takes the view out of the layout it stands in, so that it can be added to another; a view without one stays as it is. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
