/*
 * Passes page-reported heights through toPx to heightUpdate, dropping a value equal to the last
 * one.
 */
package com.oblera.publishing.flexboxer.litho.spec.web

import android.webkit.JavascriptInterface
import com.oblera.publishing.flexboxer.litho.utils.toPx
import com.oblera.publishing.logger.Logger

class FlexJavaScriptInterface(private val heightUpdate: HeightUpdate) {

    /**
     * -1 means nothing reported yet, so a first non-negative height always passes the check.
     */
    private var height = -1

    @JavascriptInterface
    fun setHeight(calculatedHeight: Int) {
        Logger.d("test", "setHeight($calculatedHeight) called for $this")

        if (height != calculatedHeight) {
            height = calculatedHeight
            heightUpdate(toPx(calculatedHeight))
        }
    }
}
