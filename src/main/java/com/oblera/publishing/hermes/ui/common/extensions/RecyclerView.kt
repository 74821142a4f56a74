package com.oblera.publishing.hermes.ui.common.extensions

import androidx.recyclerview.widget.RecyclerView

/** Jumps back to the first item. */
fun RecyclerView.scrollToTop() = scrollToPosition(0)
