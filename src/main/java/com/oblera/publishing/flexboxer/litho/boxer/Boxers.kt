package com.oblera.publishing.flexboxer.litho.boxer

import com.oblera.publishing.iris.model.flexbox.Box
import kotlin.reflect.KClass

/**
 * The boxer of each box class, looked up by the box's exact class.
 */
@Suppress("UNCHECKED_CAST")
internal class Boxers(vararg boxers: Pair<KClass<out Box>, Boxer<*>>) :
    LinkedHashMap<KClass<out Box>, Boxer<Box>>(boxers.associate { (type, boxer) -> type to boxer as Boxer<Box> })
