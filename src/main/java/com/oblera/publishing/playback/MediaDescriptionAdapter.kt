/*
 * Supplies the media notification with its title, subtitle, tap intent and large icon for
 * whichever video is currently set in playbackSource. Both mutable properties are read on every
 * callback, so changing them affects the next notification refresh. Blank or missing text falls
 * back to string resources, and the icon arrives asynchronously.
 */
package com.oblera.publishing.playback

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.LoadListener

import io.oblera.svp.player.model.Video

internal class MediaDescriptionAdapter(
        private val context: Context,
        private val imageLoader: ImageLoader,
        var playbackSource: Video? = null,
        var returnPendingIntent: PendingIntent? = null
) : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun createCurrentContentIntent(player: Player) = returnPendingIntent

    override fun getCurrentContentTitle(player: Player) =
            playbackSource?.title?.nullIfBlank()
                    ?: context.getString(R.string.playback_unknown_title)

    override fun getCurrentContentText(player: Player) =
            playbackSource?.category?.title?.nullIfBlank()
                    ?: context.getString(R.string.playback_unknown_artist)

    /**
     * Returns null at once, so the notification is built without an icon. After a successful load,
     * the bitmap is delivered later through callback. A failed load or a missing imageUrl leaves
     * the notification without one.
     */
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        playbackSource?.imageUrl?.let { imageUrl ->
            imageLoader.load(imageUrl, ImageLoader.Priority.NORMAL, object : LoadListener {
                override fun onLoaded(fromCache: Boolean) {
                    val requestedImage = imageLoader.load(imageUrl)
                    callback.onBitmap(requestedImage.bitmap.bitmap)
                }

                override fun onLoadFailed() = Unit
            }).preload()
        }
        return null
    }
}

private fun String.nullIfBlank() = if (isNullOrBlank()) null else this
