package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.FlexWrap
import kotlinx.serialization.KSerializer

/** Reads FlexWrap from its CSS name, such as the names its constants carry. */
object FlexWrapSerializer : KSerializer<FlexWrap> by FlexWrap.serializer()
