package com.oblera.publishing.hermes.feature.article.live

import com.oblera.publishing.hermes.playback.MediaRootContext

/** Where the videos of a screen's live feed are started from; null where the screen can't tell. */
interface MediaRootContextProvider {
    val mediaRootContext: MediaRootContext?
}
