// Stand-in for the Xandr (AppNexus) SDK's native ad tracking, which no registry serves: it remembers
// which ad each view shows, so tracking can be registered and dropped per view.
package com.appnexus.opensdk

import android.view.View
import java.util.WeakHashMap

object NativeAdSDK {
    private val tracked = WeakHashMap<View, NativeAdResponse>()

    @JvmStatic
    fun registerTracking(response: NativeAdResponse, view: View?, listener: NativeAdEventListener?) {
        if (view != null) tracked[view] = response
    }

    @JvmStatic
    fun unRegisterTracking(view: View) {
        tracked.remove(view)
    }
}
