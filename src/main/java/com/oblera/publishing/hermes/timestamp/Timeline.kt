package com.oblera.publishing.hermes.timestamp

/**
 * Published and updated times of an article, and which of them a timestamp shows.
 */
typealias Timeline = com.oblera.publishing.hermes.ui.common.timestamp.Timeline
