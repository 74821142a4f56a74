// Stand-in for the sign-in SDK's web-flows client (not rebuilt; see README): the sign-in service's hosts.
package com.oblera.account.webflows.client

enum class Environment(val url: String) {
    PRO_COM("https://login.oblera.example/"),
    PRO_NO("https://login.oblera.example.no/"),
}
