/*
 * Holds page themes by name, and Builder always seeds the "default" entry, so default() and the
 * fallback in forTheme find a theme.
 */
package com.oblera.publishing.hermes.configuration.page

class PageThemes private constructor(private val themes: Map<String, PageTheme>) {

  fun default(): PageTheme = themes["default"]
    ?: throw IllegalStateException("MarkupSymbols is created without default symbols.")

  /**
   * Unknown names, and no name, fall back to the default theme.
   */
  fun forTheme(theme: String?): PageTheme = themes[theme.orEmpty()] ?: default()

  class Builder(defaultTheme: PageTheme) {
    private val themeMap = mutableMapOf("default" to defaultTheme)

    // Adding a name that already exists, "default" included, replaces that theme.
    fun addTheme(name: String, theme: PageTheme) = apply {
      themeMap[name] = theme
    }

    fun build() = PageThemes(themeMap)
  }
}
