/*
 * Device classes whose type string fills the aa-sch-app_type keyword.
 */
package com.oblera.publishing.hermes.advertising.keywords

enum class AppType(val type: String) {
    MOBILE("mobile"),
    TABLET("tablet"),
}
