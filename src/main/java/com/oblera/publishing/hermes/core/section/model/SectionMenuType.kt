/*
 * Lists the kinds of section menu entries and includes a lenient parser for configuration strings.
 */
package com.oblera.publishing.hermes.core.section.model

enum class SectionMenuType {
    FRONT,
    IRIS_COLLECTION,
    IRIS_ARTICLE,
    URL,
    WEB_INTERNAL,
    SEPARATOR,
    OTHER,
    LOGOUT;

    companion object {
        fun parseSafe(typeString: String): SectionMenuType {
            return try {
                // Case and hyphens are normalized, so "iris-collection" becomes IRIS_COLLECTION,
                // and any string that matches no constant yields OTHER.
                valueOf(typeString.uppercase().replace("-", "_"))
            } catch (@Suppress("SwallowedException") e: IllegalArgumentException) {
                OTHER
            }
        }
    }
}
