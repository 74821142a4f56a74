/*
 * Gives BaseSectionTranslator a prefix and a map from section names to replacement names; several
 * sections, such as trafikk, lokalt and politikk, share the target nyheter.
 */
package com.oblera.publishing.hermes.sa.config.ads

import com.oblera.publishing.hermes.advertising.section.BaseSectionTranslator

object SaSectionTranslator : BaseSectionTranslator("aftenbladet_") {
    override val sectionsMap: Map<String, String> = mapOf(
        "dødsfall" to "doedsfall",
        "100sport" to "sport",
        "økonomi" to "okonomi",
        "digital" to "nyheter",
        "aenergi" to "energi",
        "trafikk" to "nyheter",
        "lokalt" to "nyheter",
        "politikk" to "nyheter",
    )
}
