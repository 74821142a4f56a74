/*
 * Stores launch tracking data: a first-launch timestamp and a nullable LaunchEventStorageData
 * record that can be saved, read or cleared.
 */
package com.oblera.publishing.hermes.core.preferences

import com.oblera.publishing.hermes.core.tracking.model.LaunchEventStorageData

interface LaunchEventStorage {
    fun setAndGetFirstLaunchTimestamp(): Long
    fun setLaunchEventStorageData(launchEventStorageData: LaunchEventStorageData)
    fun getLaunchEventStorageData(): LaunchEventStorageData?
    fun clearLaunchEventStorageData()
}
