/*
 * Exposes a read-only flag that tells callers whether comment downvoting is enabled.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

interface DownvotingConfigProvider {
    val downvotingEnabled: Boolean
}
