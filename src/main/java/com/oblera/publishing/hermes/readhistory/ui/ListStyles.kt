package com.oblera.publishing.hermes.readhistory.ui

/** The list's fonts are those of the bookmarks list. */
typealias TitleStyle = com.oblera.publishing.hermes.bookmarks.ui.TitleStyle

typealias TimestampStyle = com.oblera.publishing.hermes.bookmarks.ui.TimestampStyle
