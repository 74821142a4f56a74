package com.oblera.publishing.hermes.core.newsfeed.repository.collections

import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.page.Page

/**
 * Turns an object of a feed page into the feed's own model, or null for objects that are
 * shown as article components instead.
 */
interface IrisObjectToItemModelConverter {
    fun convert(inputObject: IrisObject, page: Page): ItemModel?
}
