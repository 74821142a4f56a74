package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.ui.common.DayNightValue

/** A change that a screen posts to the toolbar. */
sealed class ToolbarStateEvent {

    data class TitleChanged(val title: String) : ToolbarStateEvent()

    data class TitleVariantChanged(val titleVariant: TitleVariant) : ToolbarStateEvent() {
        /** The title variant of a [Page]. */
        constructor(page: Page) : this(
            when (page) {
                Page.Front -> TitleVariant.WebFront()
                is Page.Collection -> TitleVariant.Collection(page.collectionId, page.collectionTitle.orEmpty(), page.theme)
            }
        )

        /** The page a title is for, the form some screens post. */
        sealed class Page {
            object Front : Page()

            data class Collection(val collectionId: String, val collectionTitle: String?, val theme: Any?) : Page()
        }
    }

    /** The toolbar's colors; those not given stay at the default. */
    data class BackgroundChanged(
        val backgroundColor: DayNightValue<Int>,
        val underlineColor: DayNightValue<Int>,
        val dividerColor: DayNightValue<Int>? = null,
        val menuItemColor: DayNightValue<Int>? = null,
        val enableWindowLightStatusBar: Int? = null,
    ) : ToolbarStateEvent() {
        constructor(background: DayNightValue<Int>, border: DayNightValue<Int>) :
            this(backgroundColor = background, underlineColor = border)
    }

    object BackgroundChangedToDefault : ToolbarStateEvent()

    data class MenuItemChanged(val item: ToolbarMenuItem) : ToolbarStateEvent()

    data class MenuItemsChanged(val menuItems: List<ToolbarMenuItem>) : ToolbarStateEvent()
}
