/*
 * A content section; when they are not given, id defaults to null and isEnabled to false.
 */
package com.oblera.publishing.hermes.core.article.model

data class Section(
    val title: String?,
    val statisticsName: String?,
    val parentStatisticsName: String?,
    val id: String? = null,
    val isEnabled: Boolean = false,
)
