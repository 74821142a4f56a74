package com.oblera.publishing.hermes.new_ui.drawer

import com.oblera.publishing.hermes.core.section.model.SectionMenuType

/** Decides which of the drawer's section items stay checked once clicked. */
interface MenuSelectabilityDecider {
    fun getSelectabilityFor(type: SectionMenuType): Boolean
}
