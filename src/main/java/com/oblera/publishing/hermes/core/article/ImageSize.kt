/*
 * Holds a width and height in a data class compared by value.
 */
package com.oblera.publishing.hermes.core.article

public data class ImageSize(val width: Int, val height: Int)
