package com.oblera.publishing.hermes.core.playback.model

/** A media's category within its [parent] categories. */
data class MediaCategory(
    val id: Long,
    val title: String,
    val parent: MediaCategory?,
    val path: String?,
) {
    val shortPath: String? get() = path

    companion object {
        /** The category, then its parent, up to the top one. */
        fun flatHierarchy(category: MediaCategory?): List<MediaCategory> =
            generateSequence(category) { it.parent }.toList()

        /** The titles from the top category down, e.g. "Sport/Football". */
        fun buildTitle(category: MediaCategory): String =
            flatHierarchy(category).asReversed().joinToString("/") { it.title }
    }
}
