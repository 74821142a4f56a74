package com.oblera.publishing.common

/**
 * Whether the user lets videos continue in picture-in-picture.
 */
interface PipPreference {
    val isPipEnablded: Boolean
}
