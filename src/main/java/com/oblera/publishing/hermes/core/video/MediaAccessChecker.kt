package com.oblera.publishing.hermes.core.video

/**
 * Decides whether the current user may play a media with the given access flags.
 */
interface MediaAccessChecker {
    suspend fun hasAccess(access: Map<String, Boolean>): MediaAccess
}
