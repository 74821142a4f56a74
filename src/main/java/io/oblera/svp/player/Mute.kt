/*
 * Two-state mute flag; opposite() swaps ON and OFF.
 */
package io.oblera.svp.player

@Deprecated("Session Mute will be used")
enum class Mute {
    ON,
    OFF;
    fun opposite(): Mute {
        return if (this == ON) {
            OFF
        } else ON
    }
}
