/*
 * Subscriber benefits are either off, or on with their page and card URLs.
 */
package com.oblera.publishing.hermes.configuration

sealed class BenefitsForSubscribers {
  object Disabled : BenefitsForSubscribers()

  data class Enabled(
    val benefitPageUrl: String,
    val benefitCardUrl: String
  ) : BenefitsForSubscribers()
}
