package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.FlexDirection
import kotlinx.serialization.KSerializer

/** Reads FlexDirection from its CSS name, such as the names its constants carry. */
object FlexboxDirectionSerializer : KSerializer<FlexDirection> by FlexDirection.serializer()
