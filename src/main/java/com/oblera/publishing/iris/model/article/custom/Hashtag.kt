/*
 * Holds a hashtag's text and index positions, indices defaulting to empty.
 */
package com.oblera.publishing.iris.model.article.custom

class Hashtag(val text: String,
              val indices: List<Int> = emptyList<Int>())
