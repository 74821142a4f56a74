package com.oblera.publishing.iris.model.article.components.base

import com.oblera.publishing.iris.model.BaseIrisObject
import com.oblera.publishing.iris.model.article.serializers.IrisObjectSerializer
import kotlinx.serialization.Serializable

/**
 * An Iris component. [internalType] is the component's type name, [requires] the client features
 * it needs and [fallbackFor] the components it stands in for when those are unsupported.
 * Components either override the three or pass them to the constructor.
 */
@Serializable(with = IrisObjectSerializer::class)
abstract class IrisObject : BaseIrisObject {
    private val initialType: String
    private val initialRequires: List<String>
    private val initialFallbackFor: List<String>

    open val internalType: String get() = initialType
    open val requires: List<String> get() = initialRequires
    open val fallbackFor: List<String> get() = initialFallbackFor

    constructor() : this("", REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT)

    constructor(type: String, requires: List<String>, fallbackFor: List<String>) : super() {
        initialType = type
        initialRequires = requires
        initialFallbackFor = fallbackFor
    }

    companion object {
        val REQUIRES_DEFAULT: List<String> = emptyList()
        val FALLBACK_FOR_DEFAULT: List<String> = emptyList()
    }
}
