/*
 * Declares where the section menu comes from, with a no-op implementation returning a
 * default-constructed SectionMenuList.
 */
package com.oblera.publishing.hermes.core.section.repository

import com.oblera.publishing.hermes.core.section.model.SectionMenuList
import java.util.Locale

interface SectionRepository {

    enum class NewsfeedOrderVariant {
        LATEST, DESKED;

        /**
         * Gives the constant name in lowercase, so LATEST prints as latest.
         */
        override fun toString() = name.lowercase(Locale.getDefault())
    }

    suspend fun sections(): SectionMenuList

    object Empty : SectionRepository {
        override suspend fun sections() = SectionMenuList()
    }
}
