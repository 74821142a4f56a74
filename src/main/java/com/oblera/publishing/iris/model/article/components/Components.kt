/*
 * Serializable article part that pairs a media IrisObject with a title TextObject.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.Serializable

@Serializable
data class Components(
   val media: IrisObject,
   val title: TextObject
)
