/*
 * Running head component that carries three nullable colour strings: primary section text colour,
 * primary section background and dark section background. It passes these along with the caller's
 * requires and fallbackFor lists.
 */
package com.oblera.publishing.hermes.core.article.component

class RunningHeadComponent(
    val primarySectionTextColor: String?,
    val primarySectionBgColor: String?,
    val darkSectionBgColor: String?,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "runningHead"
    }
}
