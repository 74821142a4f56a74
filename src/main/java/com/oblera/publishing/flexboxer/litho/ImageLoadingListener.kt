/*
 * Three callbacks report an image load's start and then its success or failure. Empty ignores all
 * three, for callers that want no reports.
 */
package com.oblera.publishing.flexboxer.litho

/** Told how loading a box's image goes. */
interface ImageLoadingListener {
    fun onRequestStarted()

    fun onSuccess()

    fun onError()

    companion object {
        val Empty = object : ImageLoadingListener {
            override fun onRequestStarted() = Unit

            override fun onSuccess() = Unit

            override fun onError() = Unit
        }
    }
}
