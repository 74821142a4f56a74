package com.oblera.publishing.hermes.batteryoptimization

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import com.oblera.publishing.hermes.R
import javax.inject.Inject

/**
 * Podcasts play on in the background only when the system does not optimize the app's battery use.
 */
class BatteryOptimizationManager @Inject constructor(
    private val batteryOptimizationStorage: BatteryOptimizationStorage,
) {
    /**
     * The first time playback starts while the app is still optimized, asks the user to exempt it.
     * [onContinue] runs after the answer, or at once when there is nothing to ask.
     */
    fun openBatteryOptimizationDialogIfNecessary(context: Context, onContinue: () -> Unit) {
        val powerManager = context.getSystemService(PowerManager::class.java)
        if (batteryOptimizationStorage.dialogShown ||
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        ) {
            onContinue()
            return
        }
        batteryOptimizationStorage.dialogShown = true
        AlertDialog.Builder(context)
            .setTitle(R.string.battery_optimization_title)
            .setMessage(R.string.battery_optimization_message)
            .setPositiveButton(R.string.battery_optimization_settings) { _, _ ->
                context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                onContinue()
            }
            .setNegativeButton(R.string.battery_optimization_not_now) { _, _ -> onContinue() }
            .setOnCancelListener { onContinue() }
            .show()
    }
}
