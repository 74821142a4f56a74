package com.oblera.publishing.hermes

import android.os.Build

/** True when the app runs under the JVM test runner (Robolectric), not on a device. */
fun isInTest(): Boolean = Build.FINGERPRINT == "robolectric"
