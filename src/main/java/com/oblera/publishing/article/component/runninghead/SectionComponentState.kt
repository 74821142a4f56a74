/*
 * Section data shown in the running head and handed to the section click listener.
 */
package com.oblera.publishing.article.component.runninghead

data class SectionComponentState(
    val id: String,
    val title: String,
    val isEnabled: Boolean,
    val statisticsName: String,
    val parentStatisticsName: String?,
    val source: String,
)
