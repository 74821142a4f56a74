/*
 * Recirculation component with no fields of its own, forwarding only the caller's requires and
 * fallbackFor to Component.
 */
package com.oblera.publishing.hermes.core.article.component

class RecirculationComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "recirculation"
    }
}
