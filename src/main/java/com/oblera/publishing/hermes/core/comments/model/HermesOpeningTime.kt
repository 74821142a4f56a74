package com.oblera.publishing.hermes.core.comments.model

/** A span in which commenting is open, as the API's date-times. */
data class HermesOpeningTime(val start: String, val end: String)
