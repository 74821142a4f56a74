package io.oblera.svp.player.exo.manager

/**
 * Simple enum for volume muting.
 */
enum class Mute {
    /**
     * opposite() maps every value except ON to ON, so it relies on there being exactly two states.
     */
    ON,
    OFF;

    /**
     * Used to flip a mute state to the opposite state.
     */
    fun opposite(): Mute = if (this == ON) OFF else ON
}
