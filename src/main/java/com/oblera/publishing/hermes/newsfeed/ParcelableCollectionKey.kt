package com.oblera.publishing.hermes.newsfeed

import android.os.Parcelable
import com.oblera.publishing.article.component.runninghead.SectionComponentState
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import kotlinx.parcelize.Parcelize

/**
 * Which collection a feed shows (a section, a tag, a story...), in a form navigation arguments can
 * carry.
 */
@Parcelize
data class ParcelableCollectionKey(
    val id: String,
    val type: CollectionPagesQuery.CollectionType,
    val title: String? = null,
) : Parcelable {
    companion object {
        /** The feed of an article's section, as its running head names it. */
        fun from(section: SectionComponentState) =
            ParcelableCollectionKey(section.id, CollectionPagesQuery.CollectionType.SECTION, section.title)
    }
}
