/*
 * Declares a player contract that can load a Video at a start offset, pause and resume. The
 * default playVideo passes its arguments on to loadVideo, leaving both reset flags true. The
 * companion holds the default start of 0.0 and one OkHttpClient.
 */
package io.oblera.svp.player

import io.oblera.svp.player.model.Video
import okhttp3.OkHttpClient

@Deprecated(message = "We are not going to use it anymore")
interface StreamPlayer {
    @Deprecated("Won't be used with Session")
    fun loadVideo(video: Video, startAtSecond: Double = DEFAULT_START, resetPosition: Boolean = true, resetState: Boolean = true)

    @Deprecated("Won't be used with Session")
    fun pause()

    @Deprecated("Won't be used with Session")
    fun resume()

    @Deprecated("Replaced with loadVideo", replaceWith = ReplaceWith("loadVideo(video, startAtSecond)"))
    fun playVideo(video: Video, startAtSecond: Double = DEFAULT_START) {
        loadVideo(video, startAtSecond)
    }

    companion object {
        const val DEFAULT_START = 0.0
        /**
         * Created once, when the companion is first used, and shared by every caller of
         * StreamPlayer.okHttpClient.
         */
        val okHttpClient = OkHttpClient()
    }
}
