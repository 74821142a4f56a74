package com.oblera.publishing.onboarding.screen.push

/** The push topics that the onboarding push screen offers, in the order it lists them. */
data class PushScreenConfiguration(val topics: List<PushScreenTopicUi>)

/** One push topic: its key, what the screen shows, and whether it starts switched on. */
data class PushScreenTopicUi(
    val id: String,
    val title: String,
    val description: String,
    val selected: Boolean,
)
