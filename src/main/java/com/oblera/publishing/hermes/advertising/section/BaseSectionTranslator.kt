package com.oblera.publishing.hermes.advertising.section

/**
 * The brand's section names with [prefix] in front: a section in [sectionsMap] under its mapped
 * name, any other under its own, lower-cased.
 */
abstract class BaseSectionTranslator(private val prefix: String) : AppNexusSectionTranslator {
    abstract val sectionsMap: Map<String, String>

    override fun translate(section: String): String {
        val name = section.lowercase()
        return prefix + (sectionsMap[name] ?: name)
    }
}
