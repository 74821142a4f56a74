package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Position
import kotlinx.serialization.KSerializer

/** Reads Position from its CSS name, such as the names its constants carry. */
object PositionSerializer : KSerializer<Position> by Position.serializer()
