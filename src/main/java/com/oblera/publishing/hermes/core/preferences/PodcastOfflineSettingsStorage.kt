/*
 * Persists whether podcast downloads may use cellular data, through one getter and one setter.
 */
package com.oblera.publishing.hermes.core.preferences

interface PodcastOfflineSettingsStorage {
    fun cellularDataDownloadAllowed(): Boolean
    fun setCellularDataDownloadAllowed(cellularDataDownloadAllowed: Boolean)
}
