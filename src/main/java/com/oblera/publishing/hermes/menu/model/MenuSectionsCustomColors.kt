package com.oblera.publishing.hermes.menu.model

import androidx.annotation.ColorRes

/** Colours a menu brings along; a null colour leaves the screen's own. */
data class MenuSectionsCustomColors(@ColorRes val customSeparatorColorRes: Int? = null)
