package com.oblera.publishing.article.theme

import com.oblera.publishing.article.component.ComponentRenderer

import kotlin.reflect.KClass

/**
 * The app's default article theme: the renderer of each component state, and the theme they draw
 * in, which every registered theme copies.
 */
interface DefaultArticleTheme {
    val renderers: Map<KClass<out Any>, ComponentRenderer<*>>
    val articleTheme: ArticleTheme
}
