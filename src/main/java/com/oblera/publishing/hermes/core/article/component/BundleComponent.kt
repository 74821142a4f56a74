/*
 * Component holding an optional theme and a list of child components, empty by default; since
 * items are Components, bundles can nest.
 */
package com.oblera.publishing.hermes.core.article.component

public data class BundleComponent(
    val theme: String?,
    val items: List<Component> = emptyList(),
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    public companion object {
        public const val TYPE: String = "bundle"
    }
}
