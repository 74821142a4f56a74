/*
 * Builds a PulseContext describing the running Android app. Each value the caller passes is used
 * when it is non-null; otherwise a default comes from the PackageManager, the application info or
 * a boolean resource. The package name serves as the product id and as the first part of the
 * product string. Lookups that throw fall back to -1 or the "noname" placeholder, so creation does
 * not fail on a missing package entry.
 */
package com.oblera.pulse.tracker.shared.utils

import android.content.Context
import android.content.pm.PackageManager
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.R

object AndroidPulseContextFactory {
  private const val NO_NAME = "noname"

  /**
   * Returns -1 when the package lookup throws, and create then turns that into the string "-1".
   */
  private fun getDefaultAppVersionCode(context: Context): Int =
      try {
        context.packageManager.getPackageInfo(
            context.packageName,
            0,
        ).versionCode
      } catch (e: Exception) {
        -1
      }

  /**
   * versionName can itself be null, so the trailing elvis covers that case as well as a thrown
   * exception.
   */
  private fun getDefaultAppVersionName(context: Context): String =
      try {
        context.packageManager.getPackageInfo(
            context.packageName,
            0,
        ).versionName
      } catch (e: Exception) {
        NO_NAME
      } ?: NO_NAME

  private fun getDefaultApplicationLabel(context: Context): String =
      context.packageManager?.let { packageManager ->
        context.applicationInfo?.let { applicationInfo ->
          try {
            // Strips leading and trailing characters at or below a space, which includes control
            // characters.
            packageManager.getApplicationLabel(applicationInfo).toString().trim { it <= ' ' }
          } catch (e: Exception) {
            null
          }
        }
      } ?: NO_NAME

  /**
   * Leanback is checked before the tablet resource, so a device reporting both is typed
   * AndroidTvApp.
   */
  private fun getDefaultProductType(context: Context): String =
      if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
        "AndroidTvApp"
      } else if (isTablet(context)) {
        "AndroidTabletApp"
      } else {
        "AndroidApp"
      }

  /**
   * Produces "appId:versionCode:label", e.g. "com.app:42:My App" for code 42 and label "My App";
   * the label is not escaped, so it may add further colons.
   */
  private fun getProduct(
      context: Context,
      appId: String,
      appVersionCode: Int?,
      appLabel: String?,
  ): String =
      "$appId:${appVersionCode ?: getDefaultAppVersionCode(
              context
          )}:${appLabel ?: getDefaultApplicationLabel(
              context
          )}"

  private fun isTablet(context: Context): Boolean =
      context.resources.getBoolean(R.bool.pulse_is_tablet_environment)

  fun create(
      context: Context,
      clientId: String,
      appLabel: String?,
      appVersionName: String?,
      appVersionCode: Int?,
      productType: String?,
      productTag: String?,
  ): PulseContext {
    val productId = context.packageName
    return PulseContext(
        productId,
        clientId,
        getProduct(context, productId, appVersionCode, appLabel),
        productType ?: getDefaultProductType(context),
        productTag,
        appVersionName ?: getDefaultAppVersionName(context),
        appVersionCode?.toString() ?: getDefaultAppVersionCode(context).toString(),
    )
  }
}
