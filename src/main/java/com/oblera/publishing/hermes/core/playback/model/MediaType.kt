/*
 * The kinds of media a MediaProgress record names in its type field.
 */
package com.oblera.publishing.hermes.core.playback.model

enum class MediaType {
    VIDEO,
    LOOPED_VIDEO,
    PODCAST,
    AUDIO,
    TTS,
}
