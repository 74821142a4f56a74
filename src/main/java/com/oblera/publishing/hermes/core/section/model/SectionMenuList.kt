/*
 * A mutable list of section menu entries that hands all list operations to an internal mutable
 * list. It is filled in source order from remote config items and can be searched by an article's
 * section title.
 */
package com.oblera.publishing.hermes.core.section.model

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.network.remoteconfig.model.FirebaseSectionMenuItem

class SectionMenuList : MutableList<SectionMenuItem> by mutableListOf() {

    /**
     * Each item is printed on its own line, and the leading newline makes the first item also
     * start on a new line.
     */
    override fun toString(): String = "\n" + this.joinToString("\n")

    companion object {
        fun fromFirebaseList(list: List<FirebaseSectionMenuItem>): SectionMenuList {
            val sectionMenuList = SectionMenuList()
            list.forEach {
                sectionMenuList.add(
                    SectionMenuItem.fromFirebaseItem(it)
                )
            }
            return sectionMenuList
        }
    }

    /**
     * Matches on title alone and returns the first match, so duplicate titles resolve to the
     * earliest one. An article without a section gives null.
     */
    fun findMatchingSection(hermesArticle: HermesArticle): SectionMenuItem? =
        this.firstOrNull { hermesArticle.section?.title == it.title }
}
