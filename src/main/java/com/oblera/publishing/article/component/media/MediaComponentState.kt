package com.oblera.publishing.article.component.media

import android.content.Intent

import com.oblera.publishing.article.ComponentState

import io.oblera.svp.player.exo.manager.Session

/**
 * Base class for Article media component models.
 * @see ComponentState
 */
open class MediaComponentState(
    val session: Session?,
    open var position: Double = 0.0,
    open val returnIntent: Intent?
) : ComponentState {
    /**
     * Null whenever there is no session; otherwise the id comes from the session's video.
     */
    override val id get() = session?.video?.id
}
