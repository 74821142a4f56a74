package com.oblera.publishing

import androidx.recyclerview.widget.RecyclerView

/** Whether [decoration] is among this list's item decorations. */
fun RecyclerView.hasItemDecoration(decoration: RecyclerView.ItemDecoration): Boolean =
    (0 until itemDecorationCount).any { getItemDecorationAt(it) === decoration }
