/*
 * Single-letter navigation source codes that AboPaywallGenerator places in its tracking
 * identifier.
 */
package com.oblera.publishing.hermes.paywall

enum class NavSource(val value: String) {
    FRONT("f"),
    ARTICLE("a"),
    SECTION_PAGE("s"),
    UNKNOWN("u")
}
