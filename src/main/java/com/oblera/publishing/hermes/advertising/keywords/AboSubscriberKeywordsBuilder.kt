package com.oblera.publishing.hermes.advertising.keywords

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder

/** Tells the ad server whether the reader is a signed-in subscriber, as the auth status now says. */
class AboSubscriberKeywordsBuilder(private val authenticator: Authenticator) : KeywordsBuilder {
    @Suppress("DEPRECATION")
    override fun build(): List<Pair<String, String>> =
        listOf("no-sno-abo" to (authenticator.authStatus?.isProductSubscriber == true).toString())
}
