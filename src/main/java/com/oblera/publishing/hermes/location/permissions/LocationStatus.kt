package com.oblera.publishing.hermes.location.permissions

/**
 * Whether the device location can be used, and if not, why.
 */
sealed class LocationStatus {
    object Ready : LocationStatus()
    data class NoPermissions(val shouldShowRationale: Boolean) : LocationStatus()
    object LocationDisabled : LocationStatus()
}
