package com.oblera.publishing.hermes.ui.common.extensions

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/** The context of the holder's view. */
val RecyclerView.ViewHolder.context: Context get() = itemView.context

/** The view with [id] in the holder's view. */
fun <T : View> RecyclerView.ViewHolder.findViewById(@IdRes id: Int): T = itemView.findViewById(id)
