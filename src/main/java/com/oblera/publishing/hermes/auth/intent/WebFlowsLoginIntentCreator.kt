/*
 * Implements LoginIntentCreator by asking the web-flows Client for its authentication intent for
 * the given Context.
 */
package com.oblera.publishing.hermes.auth.intent

import android.content.Context
import android.content.Intent
import com.oblera.account.webflows.client.Client

/** The web-flows client's login screen. */
class WebFlowsLoginIntentCreator(private val client: Client) : LoginIntentCreator {
    override fun createIntent(context: Context): Intent = client.getAuthenticationIntent(context)
}
