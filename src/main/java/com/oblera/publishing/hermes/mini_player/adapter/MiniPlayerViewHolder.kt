package com.oblera.publishing.hermes.mini_player.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.oblera.publishing.hermes.mini_player.model.MiniPlayerContentData

/** One page of the mini player. */
abstract class MiniPlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Gives [textView] the content's text colour where one is set. */
    protected fun applyTextColor(data: MiniPlayerContentData, textView: TextView) {
        data.textColor?.takeIf { it.isSet() }?.let { textView.setTextColor(it.get(textView.context)) }
    }
}
