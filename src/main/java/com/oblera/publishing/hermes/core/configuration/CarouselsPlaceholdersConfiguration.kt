/*
 * Switch for carousel placeholders; the companion Default keeps the false default.
 */
package com.oblera.publishing.hermes.core.configuration

public interface CarouselsPlaceholdersConfiguration {

    public val carouselsPlaceholdersSupported: Boolean
        get() = false

    public companion object Default : CarouselsPlaceholdersConfiguration
}
