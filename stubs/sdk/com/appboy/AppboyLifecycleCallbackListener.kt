// Stand-in for the old Braze SDK's activity lifecycle listener (com.appboy), which no registry
// serves. It counts the started activities, the sessions the real SDK would open and close.
package com.appboy

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppboyLifecycleCallbackListener(
    private val sessionHandlingEnabled: Boolean,
    registerInAppMessageManager: Boolean,
) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        if (sessionHandlingEnabled) startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (sessionHandlingEnabled && startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
