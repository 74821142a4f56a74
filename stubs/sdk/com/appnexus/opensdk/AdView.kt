// Stand-in for the Xandr (AppNexus) SDK's ad view, which no registry serves: a plain container that
// holds the size of the creative it shows and follows the host's lifecycle calls. No ad server is
// reached, so it stays empty.
package com.appnexus.opensdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AdView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var creativeWidth: Int = -1
        protected set
    var creativeHeight: Int = -1
        protected set
    var adListener: AdListener? = null

    open fun activityOnPause() = Unit

    open fun activityOnResume() = Unit

    open fun activityOnDestroy() = Unit

    fun destroy() {
        removeAllViews()
    }

    protected open fun isReadyToStart(): Boolean = true
}
