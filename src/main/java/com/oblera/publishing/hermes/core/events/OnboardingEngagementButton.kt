/*
 * Onboarding buttons, each mapped to the name string reported for it.
 */
package com.oblera.publishing.hermes.core.events

enum class OnboardingEngagementButton(val buttonName: String) {
    SKIP("skip"),
    SKIP_ALL("skipAll"),
    LOGIN("login"),
    LOCATION("authorize"),
    NEXT("next")
}
