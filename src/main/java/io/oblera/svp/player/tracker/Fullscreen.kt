/*
 * Event holding the player's fullscreen state as one flag.
 */
package io.oblera.svp.player.tracker

data class Fullscreen(val isFullscreen: Boolean): Event
