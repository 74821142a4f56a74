/*
 * Supplies device, screen and package facts from the application Context. The device type is
 * decided once at construction. Screen size, density, orientation and version values are read
 * again on every access, so they follow rotation and configuration changes. Version lookups log
 * any exception and fall back to 0 or an empty string instead of throwing.
 */
package com.oblera.publishing.hermes.ui.common.device

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

import androidx.core.content.pm.PackageInfoCompat

import com.oblera.publishing.hermes.common.R
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger

import javax.inject.Inject

class BasicInfoProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : HermesInfoProvider {

    override val deviceType: DeviceType

    /**
     * The order of the checks matters: the leanback feature wins over the is_tablet resource, so a
     * TV device that reports is_tablet still becomes TV, and everything else becomes PHONE.
     */
    init {
        deviceType = when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> {
                DeviceType.TV
            }

            context.resources.getBoolean(R.bool.is_tablet) -> {
                DeviceType.TABLET
            }

            else -> {
                DeviceType.PHONE
            }
        }
    }

    override val screenSize: Screen.Size
        get() {
            // A new Point is filled from the default display on every read.
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getSize(size)
            return Screen.Size(size.x, size.y)
        }

    /**
     * Read from the system-wide Resources, not from the context's resources.
     */
    override val screenDensity: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * Any value other than landscape, including undefined, maps to PORTRAIT.
     */
    override val screenOrientation: Screen.Orientation
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> Screen.Orientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> Screen.Orientation.LANDSCAPE
            else -> Screen.Orientation.PORTRAIT
        }

    /**
     * Captured once, at construction.
     */
    override val packageName: String = context.packageName

    override val buildDate: String = "2025-07-17T11:31:10Z"

    override val versionCode: Long
        get() = try {
            // PackageInfoCompat gives a Long version code on every API level.
            PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0)
            )
        } catch (e: Exception) {
            Logger.e(TAG, e) { "Failed fetching versionCode" }
            0
        }
    override val versionName: String
        get() = try {
            // A null versionName also becomes an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            Logger.e(TAG, e) { "Failed fetching versionName" }
            ""
        }

    companion object {
        private val TAG = BasicInfoProvider::class.java.simpleName
    }
}
