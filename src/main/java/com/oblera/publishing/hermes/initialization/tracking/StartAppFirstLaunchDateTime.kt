/*
 * Carries the formatted first launch time as one kind of start-app data.
 */
package com.oblera.publishing.hermes.initialization.tracking

internal data class StartAppFirstLaunchDateTime(val firstLaunchDateTime: String) : StartAppData
