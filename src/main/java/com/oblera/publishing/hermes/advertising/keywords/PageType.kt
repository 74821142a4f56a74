package com.oblera.publishing.hermes.advertising.keywords

/** The kind of page an ad stands on, as the ad request tells the ad server. */
enum class PageType {
    FRONT,
    COLLECTION,
    ARTICLE,
}
