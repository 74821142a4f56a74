package com.oblera.publishing.hermes.bookmarks.config

import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter

/** How the bookmarks list shows its items' times, and whether the app offers bookmarks at all. */
data class BookmarksConfig(val timestampFormatter: TimestampFormatter, val isEnabled: Boolean = true)
