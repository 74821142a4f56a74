/*
 * Converts a repository ItemModel into an adapter Item; the mapper type is optional and defaults
 * to null.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

interface ModelMapper {
    fun map(model: com.oblera.publishing.hermes.core.repository.model.ItemModel, mapperType: com.oblera.publishing.hermes.configuration.ItemModelMappers.Type? = null): com.oblera.publishing.adapter.Item
}
