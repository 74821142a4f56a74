/*
 * Names a subscription and a label for non-subscribers that defaults to False.
 */
package com.oblera.publishing.hermes.core.access.model

class SubscriptionDetails(
    val subscriptionName: String,
    val notASubscriberName: String = "False",
)
