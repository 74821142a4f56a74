package com.oblera.publishing.hermes.readhistory.model

/** One read article as the read-history list shows it; [created] is already formatted. */
data class ReadHistoryItemUiState(
    val articleId: String,
    val title: String,
    val created: String?,
    val image: String?,
)
