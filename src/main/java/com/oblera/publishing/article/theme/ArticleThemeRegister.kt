package com.oblera.publishing.article.theme

/** The article themes by key, with the default theme for keys that have none. */
interface ArticleThemeRegister {
    /** Registers under [key] the theme that [registrator] makes from a copy of the default. */
    fun register(key: Any, registrator: (ArticleTheme) -> ArticleTheme)

    operator fun get(key: Any?): ArticleTheme

    fun default(): ArticleTheme = get(null)
}
