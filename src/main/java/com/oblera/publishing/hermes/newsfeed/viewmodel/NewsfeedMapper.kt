/*
 * Turns feed elements into displayable items by checking the runtime type of each element's data.
 * Malformed models become error items unless their subtype is on the known-unsupported list. Item
 * models are sent to the ad, box, weather or app-specific mappers. Bare boxes go straight to the
 * box mapper with the element id and whether the user is logged in. Any other data is logged as a
 * warning and yields null, so callers must handle null results.
 */
package com.oblera.publishing.hermes.newsfeed.viewmodel

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.MalformedItem
import com.oblera.publishing.article.converter.KnownUnsupportedComponentsProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.MalformedModel
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.hermes.ui.common.model.mapper.ModelMapper
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.logger.Logger
import kotlin.reflect.KClass

/**
 * Maps [Element] to [Item] objects.
 */
class NewsfeedMapper(
    private val authenticator: Authenticator,
    // ADS
    private val feedAdMapper: ModelMapper,
    // Flexbox
    private val boxMapper: (Any, Any, Boolean) -> Item,
    // Weather
    private val weatherMapper: ModelMapper,
    private val knownUnsupportedComponentsProvider: KnownUnsupportedComponentsProvider,
    // App-specific item types
    private val appSpecificMappers: Map<KClass<*>, ModelMapper>?
) {

    /**
     * Returns null both for known-unsupported components that are skipped and for data that no
     * branch recognizes.
     */
    suspend fun toItem(element: Element<*>): Item? {
        Logger.v(TAG) { element::class.java.name }

        // Branch order matters: data that is both an ItemModel and a Box is handled by
        // processItemModel and gets its own id, not element.id.
        return when (val model: Any = element.data) {
            // Unsupported or bad Box models
            is MalformedModel -> {
                // Example: a subtype listed by the provider gives false here, so the element is
                // dropped without a MalformedItem being shown.
                when (isNotUnsupportedComponent(model.subtype)) {
                    true -> {
                        MalformedItem(
                            model.adapterName,
                            model.type,
                            model.subtype,
                            model.exception
                        )
                    }
                    else -> null
                }
            }

            // Supported element models
            is ItemModel -> processItemModel(model)

            // Box elements
            is Box -> boxMapper(model, element.id, (authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn))

            // Didn't find element models
            else -> {
                Logger.w(TAG) { "Unable to process ${element::class.java.simpleName}: $element" }
                null
            }
        }
    }

    /**
     * Fetches the subtype collection from the provider on every call and looks for an exact string
     * match.
     */
    private fun isNotUnsupportedComponent(type: String): Boolean =
        !knownUnsupportedComponentsProvider.provideSubTypes().contains(type)

    /**
     * FeedAdModel, Box and WeatherModel are checked before the app-specific table, so table
     * entries for those classes are never used.
     */
    private suspend fun processItemModel(itemModel: ItemModel): Item? {
        // The app-specific lookup uses the exact runtime class. A subclass without its own key, or
        // a null map, yields null.
        return when (itemModel) {

            // ADS
            is FeedAdModel -> feedAdMapper.map(itemModel)

            // Iris
            is Box -> boxMapper(itemModel, itemModel.id, (authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn))

            // Weather
            is WeatherModel -> weatherMapper.map(itemModel)

            // Other types
            else -> appSpecificMappers?.get(itemModel::class)?.map(itemModel)
        }
    }

    /**
     * TAG labels every log line written by this mapper.
     */
    companion object {
        private const val TAG = "NewsfeedMapper"
    }
}
