/*
 * Answers permission queries from a result map, treating absent permissions as denied.
 */
package com.oblera.publishing.hermes.location.permissions

class PermissionRequestResult(private val permissions: Map<String, Boolean>) {

    fun isPermissionGranted(permission: String) = permissions[permission] ?: false
}
