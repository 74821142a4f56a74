package com.oblera.publishing.hermes.pushhistory.model

/** One stored push as the push-history list shows it; [created] is already formatted. */
data class PushHistoryItemUiState(
    val id: String,
    val title: String,
    val created: String,
    val imageUrl: String?,
    val url: String,
    val message: String?,
)
