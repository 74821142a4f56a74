package com.oblera.publishing.article.converter

/** The component subtypes that the app knows and doesn't show; their malformed items are dropped. */
interface KnownUnsupportedComponentsProvider {
    fun provideSubTypes(): List<String>
}
