package com.oblera.publishing.hermes.typography

/** The article's text style, under the name the brand typographies use. */
typealias TextStyle = com.oblera.publishing.article.typography.TextStyle
