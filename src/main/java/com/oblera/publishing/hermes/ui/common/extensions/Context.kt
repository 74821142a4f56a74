package com.oblera.publishing.hermes.ui.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.LayoutInflater

/** Whether the context's configuration is in night mode. */
val Context.isNightMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** The layout inflater of this context. */
fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

/** The activity this context belongs to, through the wrappers around it. */
fun Context.findHostActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findHostActivity()
