package com.oblera.publishing.onboarding.screen.push

import androidx.annotation.DrawableRes

/** What the push screen shows: the topics, whether the description comes below them, and an image on top. */
data class PushScreenUi(
    val topics: List<PushTopicUi>,
    val descriptionBelowTopics: Boolean,
    @DrawableRes val topImageResource: Int? = null,
)

/** One topic row: its key, title and description, and whether its switch is on. */
data class PushTopicUi(
    val id: String,
    val title: String,
    val description: String,
    val selected: Boolean,
    val showDescription: Boolean = true,
)
