package com.oblera.publishing.hermes.core.stream

import javax.inject.Inject

/** Where the Stream (video and podcast) platform answers, for the clients the app builds itself. */
class StreamConfiguration @Inject constructor() {
    /** The base of the platform's API; each path starts with the provider's name. */
    val apiUrl: String = "https://svp.stream.oblera.media/api/v1/"
}
