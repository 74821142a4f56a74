/*
 * Supply types; type is the aa-sch-supply_type keyword's value.
 */
package com.oblera.publishing.hermes.advertising.keywords

enum class SupplyType(val type: String) {
    MOBILE("app_phone_android"),
}
