package com.oblera.publishing.hermes.ui.common.extensions

import android.graphics.Bitmap
import com.oblera.publishing.article.component.podcast.PodcastImageAsset
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

/** The background behind an image: its darkened dominant colour, on which white text stays readable, by day and night. */
fun Bitmap.getDominantBackgroundColor(): DayNightValue<Int?> =
    PodcastImageAsset(this).dominantBackgroundColor.let { PairDayNightValue(it, it) }
