package com.oblera.publishing.hermes.core.article.component

/** Marks where a locked article stops and the sales poster stands. */
class SalesposterComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "salesposter"
    }
}
