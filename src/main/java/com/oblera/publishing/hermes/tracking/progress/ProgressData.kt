package com.oblera.publishing.hermes.tracking.progress

/** How far a reader got on a page: the deepest scroll in percent of its height, and its item count. */
data class ProgressData(
    val maxScrollPercentage: Int,
    val itemCount: Int,
)
