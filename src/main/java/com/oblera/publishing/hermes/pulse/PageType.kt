package com.oblera.publishing.hermes.pulse

/**
 * The kind of page a page view is on, with its object id; a new page view id starts when it
 * changes.
 */
sealed class PageType {
    data class Article(val id: String) : PageType()

    data class Salesposter(val id: String) : PageType()

    data class Page(val id: String) : PageType()

    data class Collection(val id: String) : PageType()

    object Front : PageType()
}
