package com.oblera.publishing.hermes.playback.extensions

import com.oblera.publishing.common.fixHttp

/**
 * The URL of the largest of these images, (url, width, height) each, by width plus height; among
 * equal sizes the last. Null for no images.
 */
fun List<Triple<String, Int, Int>>.pickBest(): String? {
    val largest = maxOfOrNull { it.second + it.third } ?: return null
    return last { it.second + it.third == largest }.first.fixHttp()
}
