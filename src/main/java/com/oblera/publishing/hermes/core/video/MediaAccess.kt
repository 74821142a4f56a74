package com.oblera.publishing.hermes.core.video

/** The answer of a [MediaAccessChecker]. */
sealed class MediaAccess {
    object Granted : MediaAccess()

    data class Denied(val reason: DeniedReason) : MediaAccess()
}
