package com.oblera.publishing.adapter

/**
 * Told when the item at [position][notifyViewHolderChanged] changed and its holder must bind again.
 */
interface NotifyItemChangedListener {
    fun notifyViewHolderChanged(position: Int)
}
