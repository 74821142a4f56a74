/*
 * Reports the device's music-stream volume as a whole-number percentage of its maximum, or null
 * when no AudioManager is obtained.
 */
package com.oblera.publishing.hermes.playback.device

import android.content.Context
import android.media.AudioManager
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject

class VolumeChecker @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun getVolume(): Int? {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return audioManager?.let {
            // For example, volume 7 of maximum 15 gives 700/15 ≈ 46.67, truncated to 46.
            val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            (currentVolume * 100f / maxVolume).toInt()
        }
    }
}
