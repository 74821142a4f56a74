package com.oblera.publishing.hermes.ui.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The main activity's drawer layout; its lock mode decides whether touches open the drawer.
 */
class TouchControlDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DrawerLayout(context, attrs)
