/*
 * Both forms of the read-aloud state share the ComponentState contract, and a when over this
 * sealed class must cover both Base and Small.
 */
package com.oblera.publishing.article.component.tts

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.playback.model.Media

/** The article's read-aloud component, in the variant the TTS configuration names. */
sealed class TtsComponentState : ComponentState {

    data class Base(
        override val id: Any?,
        val playableMedia: Media,
        val duration: Long,
        val playTimeMillis: Long,
        val articleId: String,
        val canonicalUrl: String?,
        val hasShownSpotlight: Boolean,
        val showSpotlight: Boolean,
    ) : TtsComponentState()

    data class Small(
        override val id: Any?,
        val playableMedia: Media,
        val progress: State,
        val canonicalUrl: String?,
    ) : TtsComponentState() {
        /**
         * The Small form tracks playback in these four steps, where Base holds a duration and a
         * play time in milliseconds.
         */
        enum class State { NOT_STARTED, PLAYING, PAUSED, COMPLETED }
    }
}
