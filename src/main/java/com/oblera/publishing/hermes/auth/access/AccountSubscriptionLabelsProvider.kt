package com.oblera.publishing.hermes.auth.access

/** The subscription name that the account screen shows for a user's product features. */
interface AccountSubscriptionLabelsProvider {
    fun getSubscriptionName(allowedFeatures: List<String>): String?
}
