package com.oblera.publishing.common

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** The reader's choice in the system settings: whether this app may show picture-in-picture. */
class AppOpsPipPreference(private val context: Context) : PipPreference {
    override val isPipEnablded: Boolean
        get() = context.getSystemService(AppOpsManager::class.java)
            ?.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
}
