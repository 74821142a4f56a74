package com.oblera.publishing.article.converter

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.component.Component
import kotlin.reflect.KClass

/** The component converters of an article, by the exact class of the component each converts. */
@Suppress("UNCHECKED_CAST")
class Converters(
    converters: Map<KClass<out Component>, ComponentConverter<*, ComponentState>> = emptyMap(),
) : Map<KClass<out Component>, ComponentConverter<Component, ComponentState>>
by converters as Map<KClass<out Component>, ComponentConverter<Component, ComponentState>>
