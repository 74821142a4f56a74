package com.oblera.publishing.adapter

/**
 * A holder that changes its own item; [GenericAdapter] hands it the callback that rebinds it.
 */
interface ChangeableViewHolder {
    var itemChangedCallback: NotifyItemChangedListener?
}
