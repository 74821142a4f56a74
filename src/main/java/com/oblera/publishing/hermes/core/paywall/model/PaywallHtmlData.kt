package com.oblera.publishing.hermes.core.paywall.model

/**
 * What an app's paywall generator tells its trackers about a shown paywall.
 */
interface PaywallHtmlData
