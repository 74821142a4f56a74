package com.oblera.publishing.hermes.playback.model

import com.oblera.publishing.hermes.core.playback.model.AdditionalData

/** What a video from the news API carries besides the stream's data: its aspect ratio. */
data class IrisAdditionalData(val aspectRatio: Float?) : AdditionalData
