package com.oblera.publishing.hermes.advertising.nativeads

/**
 * Where an ad is shown, which picks its label and layout.
 */
enum class CreativeAdMode { NEWSFEED, COLLECTION, ARTICLE, MEGA }
