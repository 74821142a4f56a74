package com.oblera.publishing.article.theme

import com.oblera.publishing.logger.Logger

/**
 * class: [StandardArticleThemeRegister]
 *
 * [ArticleThemeRegister] implementation is used by default.
 * Returns the [ArticleTheme] registered on the provided key. If there is no [ArticleTheme] found on
 * provided key falls back to the default [ArticleTheme].
 *
 * @param defaultArticleTheme the default [ArticleTheme]
 */
class StandardArticleThemeRegister(private val defaultArticleTheme: ArticleTheme) : ArticleThemeRegister {

    private val registerMap: MutableMap<Any?, ArticleTheme> = mutableMapOf()

    override fun register(key: Any, registrator: (ArticleTheme) -> ArticleTheme) {
        // Each registrator gets its own copy of the default theme, so one key's changes never leak
        // into the default or other keys. Registering a key again replaces its theme.
        registerMap[key] = registrator.invoke(ArticleTheme(defaultArticleTheme))
    }

    override operator fun get(key: Any?): ArticleTheme {
        // Only unknown non-null keys are logged. A null key is never stored, so it always returns
        // the default silently.
        if (key != null && !registerMap.containsKey(key)) Logger.w(TAG, "No renderers for key [$key]")
        return registerMap[key] ?: defaultArticleTheme
    }

    companion object {
        private val TAG = StandardArticleThemeRegister::class.java.simpleName
    }
}
