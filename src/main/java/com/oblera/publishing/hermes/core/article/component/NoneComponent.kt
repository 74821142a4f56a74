/*
 * Component of type "none" with no data of its own; it only forwards requires and fallbackFor to
 * Component.
 */
package com.oblera.publishing.hermes.core.article.component

class NoneComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "none"
    }
}
