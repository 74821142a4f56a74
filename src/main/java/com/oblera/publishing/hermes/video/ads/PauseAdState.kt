package com.oblera.publishing.hermes.video.ads

import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext

/** Whether the paused video shows a pause ad. */
sealed interface PauseAdState {
    object Gone : PauseAdState
    data class Load(val videoContext: VideoContext) : PauseAdState
}
