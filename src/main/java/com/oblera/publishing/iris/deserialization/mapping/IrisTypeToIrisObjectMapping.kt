package com.oblera.publishing.iris.deserialization.mapping

import com.oblera.publishing.iris.model.article.components.base.IrisObject

/** Iris component type names and the classes they are read into. */
class IrisTypeToIrisObjectMapping(
    mapping: Map<String, Class<out IrisObject>>,
) : Map<String, Class<out IrisObject>> by mapping
