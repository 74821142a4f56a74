package com.oblera.publishing.article.component.tts

import androidx.annotation.ColorRes

/** Colours of the read-aloud component; a null colour keeps the layout's own. */
data class TtsAttributes(
    @ColorRes val backgroundColor: Int?,
    @ColorRes val iconColor: Int?,
    @ColorRes val titleColor: Int?,
    @ColorRes val durationColor: Int?,
    @ColorRes val progressColor: Int?,
    @ColorRes val progressBackgroundColor: Int?,
)
