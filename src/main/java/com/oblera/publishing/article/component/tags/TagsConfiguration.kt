/*
 * Lets a caller set a heading that replaces the heading carried in the state.
 */
package com.oblera.publishing.article.component.tags

class TagsConfiguration(
    val customTitle: String?
) {
    companion object {
        /**
         * With no custom title, the bound state's own title and visibility decide.
         */
        val DEFAULT: TagsConfiguration = TagsConfiguration(
            customTitle = null
        )
    }
}
