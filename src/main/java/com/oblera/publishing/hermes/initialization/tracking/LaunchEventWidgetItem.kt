/*
 * Describes one launch-time widget by its type, with pixel width and height that may be null.
 */
package com.oblera.publishing.hermes.initialization.tracking

internal data class LaunchEventWidgetItem(val widgetType: EventWidgetType, val widgetWidthPx: Int?, val widgetHeightPx: Int?)
