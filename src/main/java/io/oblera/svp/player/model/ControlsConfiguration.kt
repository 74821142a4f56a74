/*
 * Holds how the player controls are shown as one Visibility value. It is Serializable with a fixed
 * serialVersionUID, and Default shows the controls at start.
 */
package io.oblera.svp.player.model

import java.io.Serializable

data class ControlsConfiguration(val visibility: Visibility) : Serializable {
    enum class Visibility {
        VISIBLE_AT_START,
        NOT_VISIBLE_AT_START,
        ALWAYS_VISIBLE,
        NEVER_VISIBLE
    }

    companion object {
        private const val serialVersionUID: Long = 2018061712409L
        val Default = ControlsConfiguration(Visibility.VISIBLE_AT_START)
    }
}
