/*
 * Wraps the platform permission check and request. It keeps an in-memory flag per permission for
 * whether it is being asked for the first time. Answers to requestPermissions reach the activity's
 * onRequestPermissionsResult, whose arrays handlePermissionsRequest turns into a map.
 */
package com.oblera.publishing.hermes.location.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: checks, requests and their results.
 */
class PermissionsHandler {

    /**
     * The map lives only as long as this instance. A permission with no entry counts as asked for
     * the first time.
     */
    private val firstTimeAskingPermissions = mutableMapOf<String, Boolean>()

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True until [setFirstTimeAskingPermission] says otherwise. */
    fun isFirstTimeAskingPermission(permission: String): Boolean = firstTimeAskingPermissions[permission] ?: true

    fun setFirstTimeAskingPermission(permission: String, isFirstTime: Boolean) {
        firstTimeAskingPermissions[permission] = isFirstTime
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // The requestCode comes back with the answer, so the caller can tell its requests apart.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Pairs each requested permission with its answer; a permission without one counts as denied.
     */
    fun handlePermissionsRequest(permissions: Array<String>, grantResults: IntArray): PermissionRequestResult =
        PermissionRequestResult(
            permissions.zip(grantResults.toList()) { permission, result ->
                permission to (result == PackageManager.PERMISSION_GRANTED)
            }.toMap()
        )
}
