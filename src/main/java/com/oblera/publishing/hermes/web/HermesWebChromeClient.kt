/*
 * Gives WebViews a blank 1×1 bitmap as the default video poster.
 */
package com.oblera.publishing.hermes.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient

open class HermesWebChromeClient : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
