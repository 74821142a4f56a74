package com.oblera.publishing.adapter

/**
 * A list entry whose data could not be read; shown only where a [MalformedItemItemResolver] is
 * installed, with what failed.
 */
data class MalformedItem(
    val adapterName: String?,
    val type: String?,
    val subtype: String?,
    val exception: Throwable?,
) : Item {
    override val id: Any? get() = "$adapterName:$type:$subtype"
}
