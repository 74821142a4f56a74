package com.oblera.publishing.article.listener

import android.app.Activity
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.ComponentViewHolder

/** Called when the reader taps a component whose holder hands the tap on, such as an image. */
interface ComponentActionListener {
    fun onClick(activity: Activity, component: ComponentState, viewHolder: ComponentViewHolder<*>)

    /** Ignores every tap; subclasses handle the ones they want. */
    open class Adapter : ComponentActionListener {
        override fun onClick(activity: Activity, component: ComponentState, viewHolder: ComponentViewHolder<*>) = Unit
    }
}
