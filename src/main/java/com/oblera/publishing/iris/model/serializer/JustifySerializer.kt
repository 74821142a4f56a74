package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Justify
import kotlinx.serialization.KSerializer

/** Reads Justify from its CSS name, such as the names its constants carry. */
object JustifySerializer : KSerializer<Justify> by Justify.serializer()
