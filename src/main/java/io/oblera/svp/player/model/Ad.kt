package io.oblera.svp.player.model

import java.io.Serializable

/**
 * An ad that plays with a [Video]: its place in the playback and the VAST URL it is fetched from.
 */
data class Ad(
    val type: Type,
    val adUrl: String
) : Serializable {

    enum class Type {
        Preroll
    }

    companion object {
        private const val serialVersionUID: Long = 20180617104410
    }
}
