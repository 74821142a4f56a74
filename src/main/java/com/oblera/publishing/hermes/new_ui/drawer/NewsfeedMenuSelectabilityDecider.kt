package com.oblera.publishing.hermes.new_ui.drawer

import com.oblera.publishing.hermes.core.section.model.SectionMenuType

/**
 * The front page and the sections' feeds stay checked in the drawer; links to articles and web
 * pages open over the feed and leave the current check as it is.
 */
class NewsfeedMenuSelectabilityDecider : MenuSelectabilityDecider {
    override fun getSelectabilityFor(type: SectionMenuType): Boolean =
        type == SectionMenuType.FRONT || type == SectionMenuType.IRIS_COLLECTION
}
