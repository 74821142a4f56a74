/*
 * Maps a country to the source name under which each kind of Xandr user id is reported: user hash,
 * environment hash, their v3 forms and the Android advertising id.
 */
package com.oblera.publishing.hermes.advertising.xandr

import com.oblera.publishing.hermes.core.configuration.Country

/**
 * Each when has no else branch, so a new Country value stops compilation until every function here
 * handles it.
 */
fun formattedUserHashSource(country: Country): String = when (country) {
    Country.SWEDEN -> "SCHSE-UserHash"
    Country.NORWAY -> "SCHNO-UserHash"
}

fun formattedEnvHashSource(country: Country): String = when (country) {
    Country.SWEDEN -> "SCHSE-EnvHash"
    Country.NORWAY -> "SCHNO-EnvHash"
}

fun formattedUserHashV3Source(country: Country): String = when (country) {
    Country.SWEDEN -> "schse-userhash-v3"
    Country.NORWAY -> "schno-userhash-v3"
}

fun formattedEnvHashV3Source(country: Country): String = when (country) {
    Country.SWEDEN -> "schse-envhash-v3"
    Country.NORWAY -> "schno-envhash-v3"
}

fun formattedAndroidAaidV3Source(country: Country): String = when (country) {
    Country.SWEDEN -> "schse-androidid-v3"
    Country.NORWAY -> "schno-androidid-v3"
}
