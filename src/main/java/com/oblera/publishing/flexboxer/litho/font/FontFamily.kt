package com.oblera.publishing.flexboxer.litho.font

/** A font family asked for by name, such as "Roboto-Bold". */
data class FontFamily(val name: String)
