/*
 * Drops every newsfeed element whose data is a WidgetPlaceholderItemModel, keeps the rest in
 * order, and returns the copy in an already-completed Single.
 */
package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.WidgetPlaceholderItemModel
import io.reactivex.Single

class SaRemovePlaceholdersTransformer : NewsfeedTransformer {

    override fun apply(newsfeed: HermesNewsfeed): Single<HermesNewsfeed> {
        val withoutPlaceholders = newsfeed.elements.filter { it.data !is WidgetPlaceholderItemModel }
        return Single.just(newsfeed.copy(withoutPlaceholders))
    }
}
