/*
 * Defines the values that configure the player's notification, ad requests and debug mode, plus a
 * Default data class that supplies each one. Default computes its parameter defaults at
 * construction from the given Context: the user agent from the app's label and the IMA language
 * from the first configured locale. Any value can be replaced by a named constructor argument.
 */
package io.oblera.svp.player.exo.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.os.ConfigurationCompat

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.util.Util

import io.oblera.svp.player.exo.R

import kotlin.DeprecationLevel

/**
 * Configuration to expose modifiable components of the player.
 */
interface Configuration {
    val channelId: String

    /**
     * With level ERROR, any Kotlin reference to this property fails to compile, yet
     * implementations must still provide it.
     */
    @Deprecated(message = "Replace with ID", level = DeprecationLevel.ERROR)
    val channelName: String

    val channelNameResId: Int
    val notificationId: Int
    val adRequestUserAgent: String
    val imaSdkSettings: ImaSdkSettings
    /**
     * Default uses request code 0 with FLAG_UPDATE_CURRENT, so an intent matching an earlier one
     * reuses that PendingIntent and replaces its extras.
     */
    val pendingIntentCreator: (Context, Intent) -> PendingIntent
    val debug: Boolean

    data class Default(
        private val context: Context,
        override val channelId: String = CHANNEL_ID,
        override val channelName: String = CHANNEL_NAME,
        override val channelNameResId: Int = R.string.channel_name,
        override val notificationId: Int = NOTIFICATION_ID,
        override val adRequestUserAgent: String = Util.getUserAgent(context, context.getApplicationName()),
        override val imaSdkSettings: ImaSdkSettings =
            SimpleImaSdkSettings().also {
                /**
                 * Index 0 is the user's preferred locale; if none is present, the non-null
                 * assertion throws while Default is being constructed.
                 */
                val locale =
                    ConfigurationCompat.getLocales(context.resources.configuration)[0]
                it.setLanguage(locale!!.language)
            },
        override val debug: Boolean = false,
        /** The app's device identifier for this player; nothing in the player reads it yet. */
        val device: String? = null,
        override val pendingIntentCreator: (Context, Intent) -> PendingIntent =
            { ctx, intent ->
                PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
    ) : Configuration {
        companion object {
            const val CHANNEL_ID: String = "oblera_svp_media_playback_channel"
            const val NOTIFICATION_ID = 368

            const val CHANNEL_NAME: String = "Media playback"

            /**
             * Falls back to the non-localized label when the application has no label resource.
             */
            private fun Context.getApplicationName(): String {
                val stringId = applicationInfo.labelRes
                // Zero means the application has no label resource.
                return if (stringId == 0) {
                    applicationInfo.nonLocalizedLabel.toString()
                } else {
                    getString(stringId)
                }
            }
        }
    }
}
