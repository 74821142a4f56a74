/*
 * Carries the tags block's optional heading, the View visibility constant for that heading, and
 * the tag list.
 */
package com.oblera.publishing.article.component.tags

import com.oblera.publishing.article.ComponentState

data class TagsComponentState(
    val title: String?,
    val titleVisiblity: Int,
    val tags: List<TagComponentState>
) : ComponentState
