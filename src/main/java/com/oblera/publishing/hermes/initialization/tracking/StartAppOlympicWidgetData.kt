/*
 * Carries the launch-time Olympic widget items as one kind of start-app data.
 */
package com.oblera.publishing.hermes.initialization.tracking

internal data class StartAppOlympicWidgetData(val olympicWidgetItems: List<LaunchEventWidgetItem>) : StartAppData
