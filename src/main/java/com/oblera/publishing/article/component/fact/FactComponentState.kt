package com.oblera.publishing.article.component.fact

import com.oblera.publishing.article.ComponentState

/**
 * A fact box: its [factHeader] label, [factTitle], its texts and list entries in [factElements], and
 * whether it starts [isExpanded] (short boxes) or collapsed behind a show-more button.
 */
data class FactComponentState(
    val factHeader: String,
    val factTitle: String,
    val subtype: Subtype,
    val clickTracking: String?,
    val impressionTracking: String?,
    val isExpanded: Boolean,
    val factElements: List<FactItem>,
    override val id: Any?,
) : ComponentState {

    enum class Subtype {
        DEFAULT,
        NEWS_SUMMARY;

        companion object {
            fun from(subtype: String?): Subtype = if (subtype == "newsSummary") NEWS_SUMMARY else DEFAULT
        }
    }

    enum class Type { TEXT, LIST }

    /** One text or list entry of the box; a list entry's [subtype] tells bullets from numbers. */
    data class FactItem(val text: CharSequence, val type: Type, val subtype: Subtype) {

        enum class Subtype {
            DEFAULT,
            HEADING,
            ORDERED;

            companion object {
                fun from(subtype: String?): Subtype = when (subtype) {
                    "heading" -> HEADING
                    "ordered", "numbered" -> ORDERED
                    else -> DEFAULT
                }
            }
        }
    }
}
