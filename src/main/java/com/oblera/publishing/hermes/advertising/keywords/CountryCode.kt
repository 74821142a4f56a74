/*
 * Country codes; code is the aa-sch-country_code keyword's value.
 */
package com.oblera.publishing.hermes.advertising.keywords

enum class CountryCode(val code: String) {
    NORWAY("no"),
}
