/*
 * Names Android system sans-serif font families as string constants for Typeface.create.
 */
package com.oblera.publishing.article.typography

@Suppress("Unused")
object AndroidTypeface {
    const val LIGHT = "sans-serif-light"
    const val MEDIUM = "sans-serif-medium"
}
