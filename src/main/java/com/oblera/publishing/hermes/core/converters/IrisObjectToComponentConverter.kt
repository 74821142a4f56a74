package com.oblera.publishing.hermes.core.converters

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.iris.model.article.components.base.IrisObject

/**
 * Converts one IrisObject into a Component, or null to leave it to the default conversion; ad
 * keywords map each key to its values.
 */
interface IrisObjectToComponentConverter {
  suspend fun convert(
          irisObject: IrisObject?,
          irisAdKeywords: Map<String, List<String>>?,
  ): Component?
}
