package com.oblera.publishing.article

import com.oblera.publishing.adapter.Item

/**
 * The state of one component of an article or a component list: an adapter item that the
 * component renderers bind.
 */
interface ComponentState : Item {
    /** States that carry no element id are told apart by their contents alone. */
    override val id: Any? get() = null
}
