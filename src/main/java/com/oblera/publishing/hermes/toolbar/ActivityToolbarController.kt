package com.oblera.publishing.hermes.toolbar

import android.app.Activity
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider

/** The toolbar of [activity]'s layout. */
internal class ActivityToolbarController(
    override val activity: Activity,
    toolbarConfigurationProvider: ToolbarConfigurationProvider,
) : ToolbarController(toolbarConfigurationProvider)
