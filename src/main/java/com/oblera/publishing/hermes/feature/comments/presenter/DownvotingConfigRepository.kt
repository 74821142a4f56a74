/*
 * Backs the downvoting flag with a mutable property that starts as false.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

class DownvotingConfigRepository : DownvotingConfigProvider {
    override var downvotingEnabled: Boolean = false
}
