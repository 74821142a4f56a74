package com.oblera.publishing.iris.model.serializer

import com.oblera.publishing.iris.model.flexbox.Align
import kotlinx.serialization.KSerializer

/** Reads Align from its CSS name, such as the names its constants carry. */
object AlignSerializer : KSerializer<Align> by Align.serializer()
