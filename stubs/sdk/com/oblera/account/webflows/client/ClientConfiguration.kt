// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): the app's client at the service.
package com.oblera.account.webflows.client

data class ClientConfiguration(
    val environment: Environment,
    val clientId: String,
    val redirectUri: String,
)
