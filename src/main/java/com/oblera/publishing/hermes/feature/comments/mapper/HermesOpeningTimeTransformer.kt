package com.oblera.publishing.hermes.feature.comments.mapper

import com.oblera.publishing.hermes.core.comments.model.HermesOpeningTime
import com.oblera.publishing.hermes.core.network.comments.model.OpeningTime

/** The spans in which an article's comments are open, as the API gives them. */
object HermesOpeningTimeTransformer {
    fun transform(openingTimes: List<OpeningTime>): List<HermesOpeningTime> =
        openingTimes.map { HermesOpeningTime(start = it.from, end = it.to) }
}
