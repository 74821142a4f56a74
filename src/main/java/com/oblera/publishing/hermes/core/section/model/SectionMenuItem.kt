/*
 * Models one section menu entry and builds it from a remote config item. The item's type string is
 * turned into a SectionMenuType.
 */
package com.oblera.publishing.hermes.core.section.model

import com.oblera.publishing.hermes.core.network.remoteconfig.model.FirebaseSectionMenuItem

data class SectionMenuItem(
    var id: String,
    val title: String,
    val url: String?,
    val type: SectionMenuType,
    val icon: String?,
    val customTextColor: String? = null,
) {
    companion object {
        /**
         * A missing source id becomes an empty string, and an unrecognized type string becomes
         * OTHER through parseSafe.
         */
        fun fromFirebaseItem(source: FirebaseSectionMenuItem): SectionMenuItem {
            return SectionMenuItem(
                id = source.id ?: "",
                title = source.title,
                url = source.url,
                type = SectionMenuType.parseSafe(source.type),
                icon = source.icon,
                customTextColor = source.customTextColor
            )
        }
    }
}
