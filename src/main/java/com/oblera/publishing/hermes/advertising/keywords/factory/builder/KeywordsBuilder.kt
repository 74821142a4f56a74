package com.oblera.publishing.hermes.advertising.keywords.factory.builder

/** One source of the key-value pairs that every ad request carries. */
interface KeywordsBuilder {
    fun build(): List<Pair<String, String>>
}
