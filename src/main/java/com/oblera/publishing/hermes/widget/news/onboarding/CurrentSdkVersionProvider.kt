/*
 * Reports the Android API level of the device running the app.
 */
package com.oblera.publishing.hermes.widget.news.onboarding

import android.os.Build

object CurrentSdkVersionProvider {
    fun getSdkVersion() = Build.VERSION.SDK_INT
}
