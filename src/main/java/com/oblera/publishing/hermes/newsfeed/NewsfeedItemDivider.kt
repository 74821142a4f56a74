/*
 * Draws the newsfeed_divider drawable between vertically stacked RecyclerView items.
 */
package com.oblera.publishing.hermes.newsfeed

import android.content.Context

import androidx.recyclerview.widget.DividerItemDecoration

import com.oblera.publishing.hermes.R

class NewsfeedItemDivider(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        setDrawable(context.resources.getDrawable(R.drawable.newsfeed_divider, null))
    }
}
