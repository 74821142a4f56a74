package com.oblera.publishing.common

import java.util.Locale

/**
 * Locales that the apps compare against.
 */
object Locales {
    val NORWAY: Locale = Locale("nb", "NO")
}
