/*
 * Builds the API client name; for example, short name X with version code 5 gives "Android X
 * Hermes/179.0.5 _app_".
 */
package com.oblera.publishing.hermes.abo

import com.oblera.publishing.hermes.core.configuration.CommonApiConfig

fun buildAboCommonApiConfig(appShortName: String): CommonApiConfig = CommonApiConfig(
    clientName = "Android $appShortName Hermes/${"A179.0".drop(1)}.${BuildConfig.VERSION_CODE} _app_"
)
