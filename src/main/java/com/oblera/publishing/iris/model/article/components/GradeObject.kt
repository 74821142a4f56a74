/*
 * Models a serializable grade component carrying a single numeric grade, which has no default and
 * so must be present when decoding.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(GradeObject.TYPE)
data class GradeObject(
    val grade: Double,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        const val TYPE = "grade"
    }
}
