package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.serializer.BaseIrisObjectSerializer
import kotlinx.serialization.Serializable

/** Anything that stands in a page's items: a component or a box. */
@Serializable(with = BaseIrisObjectSerializer::class)
abstract class BaseIrisObject
