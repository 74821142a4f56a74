package com.oblera.publishing.hermes.core.playback.model

/** What a kind of media (video, podcast) carries beyond [Media]'s own fields. */
interface AdditionalData
