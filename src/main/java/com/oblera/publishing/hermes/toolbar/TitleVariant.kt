/*
 * Models the toolbar title kinds as a sealed set. Each kind carries a nullable theme, Article and
 * Web add a restriction, Web adds a URL, and Collection adds an id and a name.
 */
package com.oblera.publishing.hermes.toolbar

sealed interface TitleVariant {

    data class WebFront(val theme: Any? = null) : TitleVariant

    data class Article(
        val theme: Any?,
        val restriction: String?
    ) : TitleVariant

    data class Collection(
        val id: String,
        val name: String,
        val theme: Any?
    ) : TitleVariant

    data class Web(
        val url: String,
        val theme: Any?,
        val restriction: String?
    ) : TitleVariant
}
