package com.oblera.publishing.hermes.ui.common.persistance

import android.content.Context
import android.content.SharedPreferences

/** The preferences in which the debug settings (such as the live blog's environment) are kept. */
fun getDebugSharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE)
