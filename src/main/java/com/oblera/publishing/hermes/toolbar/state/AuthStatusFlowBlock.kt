/*
 * Emits a single value, the authenticator's determined auth status, into the collector it is
 * given, so an instance can serve as a flow builder block.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus

import kotlinx.coroutines.flow.FlowCollector

class AuthStatusFlowBlock(private val authenticator: Authenticator) : (suspend (FlowCollector<UserAuthStatus>) -> Unit) {
    override suspend operator fun invoke(collector: FlowCollector<UserAuthStatus>) {
        val status = authenticator.getDeterminedAuthStatus()
        collector.emit(status)
    }
}
