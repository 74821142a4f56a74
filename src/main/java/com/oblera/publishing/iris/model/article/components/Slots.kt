/*
 * Serializable pair of a media IrisObject and a title TextObject, with the same fields as
 * Components.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.Serializable

@Serializable data class Slots(val media: IrisObject, val title: TextObject)
