package com.oblera.publishing.hermes.advertising.section

/** Turns an article's section into the section name that the ad server knows. */
interface AppNexusSectionTranslator {
    fun translate(section: String): String
}
