/*
 * Keeps the flag that says whether the battery-optimization prompt was shown in shared
 * preferences, so it outlives the process; an unset key reads as false.
 */
package com.oblera.publishing.hermes.batteryoptimization

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class BatteryOptimizationStorageImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : BatteryOptimizationStorage {
    /**
     * Each write goes through edit with its default apply, so the value is saved in the
     * background.
     */
    override var dialogShown: Boolean
        get() = sharedPreferences.getBoolean(KEY_DIALOG_SHOWN, false)
        set(value) = sharedPreferences.edit { putBoolean(KEY_DIALOG_SHOWN, value) }

    private companion object {
        const val KEY_DIALOG_SHOWN = "battery_optimization_dialog_shown"
    }
}
